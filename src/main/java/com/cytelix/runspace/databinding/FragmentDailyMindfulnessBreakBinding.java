/*
 * Binds a layout whose three required children are themselves included layouts. Each child is
 * found by id and then wrapped by its own binding class's bind, so callers reach the nested views
 * through header, layoutAlarmStatus and timeLayout. Each view is converted right after its null
 * check, before the next lookup. A missing id breaks to a throw that names it.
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

public final class FragmentDailyMindfulnessBreakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields hold binding objects for included layouts rather than views.
   */
  @NonNull
  public final ReminderHeaderBinding header;

  @NonNull
  public final LayoutManageAlarmStatusBinding layoutAlarmStatus;

  @NonNull
  public final LayoutTimeBinding timeLayout;

  /**
   * Private, so instances exist only after bind has found and wrapped all three children.
   */
  private FragmentDailyMindfulnessBreakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReminderHeaderBinding header, @NonNull LayoutManageAlarmStatusBinding layoutAlarmStatus,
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
  public static FragmentDailyMindfulnessBreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyMindfulnessBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent, if any, supplies only layout params. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_daily_mindfulness_break, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyMindfulnessBreakBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because its only use is as input to ReminderHeaderBinding.bind.
      // The null check runs first, so that bind never receives null.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ReminderHeaderBinding binding_header = ReminderHeaderBinding.bind(header);

      id = R.id.layoutAlarmStatus;
      View layoutAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmStatus == null) {
        break missingId;
      }
      // Converted before timeLayout is looked up, so anything this call throws happens before the
      // last lookup runs.
      LayoutManageAlarmStatusBinding binding_layoutAlarmStatus = LayoutManageAlarmStatusBinding.bind(layoutAlarmStatus);

      id = R.id.timeLayout;
      View timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      LayoutTimeBinding binding_timeLayout = LayoutTimeBinding.bind(timeLayout);

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentDailyMindfulnessBreakBinding((ConstraintLayout) rootView, binding_header,
          binding_layoutAlarmStatus, binding_timeLayout);
    }
    // Reached only through a break; id still holds the lookup that returned null, for example
    // R.id.timeLayout if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
