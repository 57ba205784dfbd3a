/*
 * Binds the fragment_current_runspace_workout_achievements layout, which holds a
 * RunningProgressView under the ID progressView, a RecyclerView and two text views. The inflate
 * overloads create the tree and hand its root to bind. bind finds the four children in a fixed
 * order and returns a binding only when all are present. Otherwise it throws NullPointerException
 * naming the first ID it could not find.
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

public final class FragmentCurrentRunspaceWorkoutAchievementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view class differs from the field of the same name in
   * FragmentCurrentSevenMinuteAchievementsBinding. Both look up R.id.progressView, but each
   * binding searches only its own root, so the shared name does not clash.
   */
  @NonNull
  public final RunningProgressView progressView;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNoAchievements;

  /**
   * Private; only bind creates instances, after every lookup has returned non-null.
   */
  private FragmentCurrentRunspaceWorkoutAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RunningProgressView progressView, @NonNull RecyclerView rvAchievements,
      @NonNull TextView tvLogin, @NonNull TextView tvNoAchievements) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.rvAchievements = rvAchievements;
    this.tvLogin = tvLogin;
    this.tvNoAchievements = tvNoAchievements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentRunspaceWorkoutAchievementsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent path leaves the root unattached and without parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentRunspaceWorkoutAchievementsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned View is always the
    // layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_current_runspace_workout_achievements, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise it throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentRunspaceWorkoutAchievementsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.progressView;
      // If the view under this ID is not a RunningProgressView, the inferred generic cast fails
      // here with ClassCastException instead of reaching the null check.
      RunningProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // When progressView is missing, this lookup never runs, so only the first absent view is
      // ever reported.
      id = R.id.rvAchievements;
      RecyclerView rvAchievements = ViewBindings.findChildViewById(rootView, id);
      if (rvAchievements == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentCurrentRunspaceWorkoutAchievementsBinding((ConstraintLayout) rootView,
          progressView, rvAchievements, tvLogin, tvNoAchievements);
    }
    // getResourceName gives id in package:type/entry form. For example, a missing
    // tvNoAchievements, the last view searched, yields a name ending in id/tvNoAchievements.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
