/*
 * Binds fragment_runspace_workout_alarm, whose four required children are included layouts, each
 * with its own binding class. bind() looks up each container view by id and immediately wraps it
 * with that class's bind(), moving on only after it returns. A missing container ends the call
 * with a NullPointerException naming its id. The resulting object holds no plain child views, only
 * the root and four nested bindings.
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

/**
 * Binding for fragment_runspace_workout_alarm: its views looked up once, so callers reach them as fields.
 */
public final class FragmentRunspaceWorkoutAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers reach the header's views through this nested binding rather than through the root.
   */
  @NonNull
  public final ReminderHeaderBinding header;

  @NonNull
  public final LayoutManageAlarmStatusBinding layoutAlarmStatus;

  @NonNull
  public final LayoutTimeBinding timeLayout;

  @NonNull
  public final LayoutRepeatReminderBinding repeatOnDaysLayout;

  private FragmentRunspaceWorkoutAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ReminderHeaderBinding header, @NonNull LayoutManageAlarmStatusBinding layoutAlarmStatus, @NonNull LayoutTimeBinding timeLayout, @NonNull LayoutRepeatReminderBinding repeatOnDaysLayout) {
    this.rootView = rootView;
    this.header = header;
    this.layoutAlarmStatus = layoutAlarmStatus;
    this.timeLayout = timeLayout;
    this.repeatOnDaysLayout = repeatOnDaysLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunspaceWorkoutAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunspaceWorkoutAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_runspace_workout_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunspaceWorkoutAlarmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Each container is fetched as a plain View, and its typed children are left to the nested
      // binding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Called right after the null check, so this binding is built before the next container is
      // looked up. An exception from it leaves the remaining containers unchecked.
      ReminderHeaderBinding binding_header = ReminderHeaderBinding.bind(header);

      id = R.id.layoutAlarmStatus;
      View layoutAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmStatus == null) {
        break missingId;
      }
      // Same pattern: the alarm status container is wrapped before the time layout is searched
      // for.
      LayoutManageAlarmStatusBinding binding_layoutAlarmStatus = LayoutManageAlarmStatusBinding.bind(layoutAlarmStatus);

      id = R.id.timeLayout;
      View timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      LayoutTimeBinding binding_timeLayout = LayoutTimeBinding.bind(timeLayout);

      id = R.id.repeatOnDaysLayout;
      View repeatOnDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatOnDaysLayout == null) {
        break missingId;
      }
      // The last nested bind. Only once it returns are all four parts ready for the constructor.
      LayoutRepeatReminderBinding binding_repeatOnDaysLayout = LayoutRepeatReminderBinding.bind(repeatOnDaysLayout);

      // The constructor receives the four nested bindings, never the raw container views.
      return new FragmentRunspaceWorkoutAlarmBinding((ConstraintLayout) rootView, binding_header, binding_layoutAlarmStatus, binding_timeLayout, binding_repeatOnDaysLayout);
    }
    // Names whichever container id was missing, checked in the order header, alarm status, time,
    // repeat days.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
