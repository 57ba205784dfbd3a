/*
 * Binds a layout made of three included sub-layouts, exposing each as its own binding object in
 * header, layoutAlarmStatus and timeLayout. inflate builds the layout and forwards its root to
 * bind; bind can also be given an existing tree. For each child, bind finds the view by id, stops
 * with an error naming the id if it is absent, and otherwise wraps it with the matching binding
 * class before moving on.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class FragmentDailyPositiveAffirmationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for an included layout rather than a view; layoutAlarmStatus and timeLayout
   * below are the same.
   */
  @NonNull
  public final ReminderHeaderBinding header;

  @NonNull
  public final LayoutManageAlarmStatusBinding layoutAlarmStatus;

  @NonNull
  public final LayoutTimeBinding timeLayout;

  /**
   * Private, so an instance is built only once bind has found and wrapped all three children.
   */
  private FragmentDailyPositiveAffirmationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReminderHeaderBinding header,
      @NonNull LayoutManageAlarmStatusBinding layoutAlarmStatus,
      @NonNull LayoutTimeBinding timeLayout) {
    this.rootView = rootView;
    this.header = header;
    this.layoutAlarmStatus = layoutAlarmStatus;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyPositiveAffirmationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyPositiveAffirmationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and the add below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daily_positive_affirmations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyPositiveAffirmationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block and skips the return, leaving id at the failed lookup
    // for the message below. For example, if header is found but layoutAlarmStatus is not, id
    // equals R.id.layoutAlarmStatus.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so this bind receives only a found view.
      ReminderHeaderBinding binding_header = ReminderHeaderBinding.bind(header);

      id = R.id.layoutAlarmStatus;
      View layoutAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmStatus == null) {
        break missingId;
      }
      LayoutManageAlarmStatusBinding binding_layoutAlarmStatus = LayoutManageAlarmStatusBinding.bind(layoutAlarmStatus);

      id = R.id.timeLayout;
      View timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      LayoutTimeBinding binding_timeLayout = LayoutTimeBinding.bind(timeLayout);

      // The root passed to bind must be a ConstraintLayout for this cast to succeed.
      return new FragmentDailyPositiveAffirmationsBinding((ConstraintLayout) rootView,
          binding_header, binding_layoutAlarmStatus, binding_timeLayout);
    }
    // Only reached via a break; turns the failed id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
