/*
 * Binds a week-day list item. inflate creates the row from its layout and passes the root to bind.
 * bind finds five required children by id and returns them with the root in an immutable holder,
 * or throws naming the first one missing. Three of the children are held as plain View references,
 * so only View methods are available on them.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class RunningProgramWeekDayListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View selectedArrowView;

  @NonNull
  public final View selectedLineView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView weekDayTextView;

  private RunningProgramWeekDayListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull View selectedArrowView, @NonNull View selectedLineView,
      @NonNull ImageView statusImageView, @NonNull TextView weekDayTextView) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.selectedArrowView = selectedArrowView;
    this.selectedLineView = selectedLineView;
    this.statusImageView = statusImageView;
    this.weekDayTextView = weekDayTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunningProgramWeekDayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunningProgramWeekDayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself, which bind requires; attaching, if
    // asked, happens on the next line.
    View root = inflater.inflate(R.layout.running_program_week_day_list_item, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunningProgramWeekDayListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // id always holds the last id tried, so after a break it names the lookup that failed.
    missingId: {
      id = R.id.bottomLineView;
      // findChildViewById looks below rootView, not at rootView itself.
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.selectedArrowView;
      View selectedArrowView = ViewBindings.findChildViewById(rootView, id);
      if (selectedArrowView == null) {
        break missingId;
      }

      id = R.id.selectedLineView;
      View selectedLineView = ViewBindings.findChildViewById(rootView, id);
      if (selectedLineView == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.weekDayTextView;
      TextView weekDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTextView == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; rootView must be a ConstraintLayout for the
      // cast.
      return new RunningProgramWeekDayListItemBinding((ConstraintLayout) rootView, bottomLineView,
          selectedArrowView, selectedLineView, statusImageView, weekDayTextView);
    }
    // Example: with bottomLineView present but selectedArrowView absent, id is
    // R.id.selectedArrowView and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
