/*
 * Binds the fragment_current_runs_achievements layout, which holds a RunningProgressView, a
 * RecyclerView and two text views. Either inflate overload inflates the layout and passes the root
 * to bind. bind searches for each required child in turn and builds the binding only when none is
 * missing. If one is missing, it throws with that child's resource name. The instance keeps only
 * the found references and the root.
 */
package com.cytelix.achievements.databinding;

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

import com.cytelix.achievements.R;
import com.cytelix.achievements.presentation.current.runs.RunningProgressView;

public final class FragmentCurrentRunsAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed by this declaration. If the view under R.id.runningProgressView is some other class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RunningProgressView runningProgressView;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNoAchievements;

  /**
   * Private; bind calls it only after all four lookups have succeeded, so no field is ever null.
   */
  private FragmentCurrentRunsAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RunningProgressView runningProgressView, @NonNull RecyclerView rvAchievements,
      @NonNull TextView tvLogin, @NonNull TextView tvNoAchievements) {
    this.rootView = rootView;
    this.runningProgressView = runningProgressView;
    this.rvAchievements = rvAchievements;
    this.tvLogin = tvLogin;
    this.tvNoAchievements = tvNoAchievements;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, the same object bind cast and stored.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentRunsAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentRunsAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_current_runs_achievements, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentRunsAchievementsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Each assignment to id happens before its lookup. After a break, id is the first required
      // ID that was not found.
      id = R.id.runningProgressView;
      RunningProgressView runningProgressView = ViewBindings.findChildViewById(rootView, id);
      if (runningProgressView == null) {
        break missingId;
      }

      id = R.id.rvAchievements;
      RecyclerView rvAchievements = ViewBindings.findChildViewById(rootView, id);
      if (rvAchievements == null) {
        break missingId;
      }

      // tvLogin is required here just as in the other fragment bindings; a layout without it
      // cannot be bound.
      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNoAchievements;
      TextView tvNoAchievements = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAchievements == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentCurrentRunsAchievementsBinding((ConstraintLayout) rootView,
          runningProgressView, rvAchievements, tvLogin, tvNoAchievements);
    }
    // Example: if runningProgressView and rvAchievements are found but tvLogin is not, the message
    // ends with the resource name for id/tvLogin, and tvNoAchievements is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
