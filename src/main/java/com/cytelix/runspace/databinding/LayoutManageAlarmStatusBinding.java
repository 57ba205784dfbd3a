/*
 * Inflates or wraps the layout_manage_alarm_status layout and keeps its ConstraintLayout root, a
 * TextView, and a nested LayoutTimerOnOffBinding built from an included child view. bind first
 * finds the TextView, then finds the included view by id and hands it to
 * LayoutTimerOnOffBinding.bind. It builds this object only when both steps return.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class LayoutManageAlarmStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reminderDescription;

  /**
   * Holds the binding returned by LayoutTimerOnOffBinding.bind, not the raw child view. That child
   * view is not stored in this class.
   */
  @NonNull
  public final LayoutTimerOnOffBinding timerLayout;

  private LayoutManageAlarmStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView reminderDescription, @NonNull LayoutTimerOnOffBinding timerLayout) {
    this.rootView = rootView;
    this.reminderDescription = reminderDescription;
    this.timerLayout = timerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManageAlarmStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageAlarmStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.layout_manage_alarm_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageAlarmStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.reminderDescription;
      TextView reminderDescription = ViewBindings.findChildViewById(rootView, id);
      if (reminderDescription == null) {
        break missingId;
      }

      id = R.id.timerLayout;
      // Looked up as a plain View, because it is only passed on to the nested binding's bind.
      View timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind passes straight out of this method, not
      // through the missing-id throw below.
      LayoutTimerOnOffBinding binding_timerLayout = LayoutTimerOnOffBinding.bind(timerLayout);

      return new LayoutManageAlarmStatusBinding((ConstraintLayout) rootView, reminderDescription,
          binding_timerLayout);
    }
    // id still holds the last id tried, so a missing reminderDescription or timerLayout is each
    // reported by its own name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
