/*
 * Gives typed access to the four child views of the workout_progress_view layout. Both inflate
 * overloads inflate the layout and defer to bind. bind finds the views by ID in declaration order
 * and constructs the binding only when all four exist; otherwise it throws, naming the first
 * missing ID.
 */
package com.cytelix.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.achievements.R;

public final class WorkoutProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView numberOfWorkoutsCompleted;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTextView;

  /**
   * Private, so every instance carries four non-null views taken from one tree.
   */
  private WorkoutProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull TextView numberOfWorkoutsCompleted,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.numberOfWorkoutsCompleted = numberOfWorkoutsCompleted;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. A non-null parent supplies layout
    // parameters, and the manual addView below does the attaching. Passing attachToParent as true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.workout_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutProgressViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    // Example: if descriptionTextView is present but numberOfWorkoutsCompleted is absent, the
    // break leaves id at R.id.numberOfWorkoutsCompleted, and the lookups for progressBar and
    // progressTextView never run.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.numberOfWorkoutsCompleted;
      TextView numberOfWorkoutsCompleted = ViewBindings.findChildViewById(rootView, id);
      if (numberOfWorkoutsCompleted == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new WorkoutProgressViewBinding((ConstraintLayout) rootView, descriptionTextView,
          numberOfWorkoutsCompleted, progressBar, progressTextView);
    }
    // Resolves the recorded ID to its resource name for the message; an ID unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
