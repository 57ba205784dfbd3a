/*
 * Inflates or wraps the layout_repeat_reminder layout and keeps typed references to its
 * ConstraintLayout root, a RecyclerView, a TextView and a plain View. Both inflate overloads end
 * in bind. bind looks up the three children by id and builds the object only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class LayoutRepeatReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDaysOfWeek;

  @NonNull
  public final TextView tvWeekTitle;

  @NonNull
  public final View viewLineAbove;

  private LayoutRepeatReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDaysOfWeek, @NonNull TextView tvWeekTitle,
      @NonNull View viewLineAbove) {
    this.rootView = rootView;
    this.rvDaysOfWeek = rvDaysOfWeek;
    this.tvWeekTitle = tvWeekTitle;
    this.viewLineAbove = viewLineAbove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepeatReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its XML and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepeatReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_repeat_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepeatReminderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null from any lookup below breaks out to the throw with id set to that view's id. If both
    // rvDaysOfWeek and viewLineAbove are missing, only rvDaysOfWeek is named.
    missingId: {
      id = R.id.rvDaysOfWeek;
      RecyclerView rvDaysOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvDaysOfWeek == null) {
        break missingId;
      }

      id = R.id.tvWeekTitle;
      TextView tvWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      id = R.id.viewLineAbove;
      View viewLineAbove = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAbove == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the three lookups, so a wrong root type fails here
      // only once all the children are found.
      return new LayoutRepeatReminderBinding((ConstraintLayout) rootView, rvDaysOfWeek, tvWeekTitle,
          viewLineAbove);
    }
    // getResourceName expands the id into a full name, such as package:id/viewLineAbove, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
