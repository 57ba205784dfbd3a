/*
 * Holds typed references to ten child views of an inflated workout row layout and its
 * ConstraintLayout root. inflate produces the root, attaches it only when asked, and then calls
 * bind. bind can also wrap a root that already exists. bind looks up each child by id in field
 * order and throws naming the first absent one. Only a full set reaches the private constructor,
 * so every instance holds all references, and they are never reassigned.
 */
package com.cytelix.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cytelix.achievements.R;

public final class AchievementsRunspaceWorkoutItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the root to ConstraintLayout, so a root of another
   * class raises ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appSource;

  @NonNull
  public final TextView calories;

  /**
   * caloriesDivider and dateDivider are plain View fields, so a view of any class under these ids
   * satisfies the lookup.
   */
  @NonNull
  public final View caloriesDivider;

  /**
   * Positioning helper that renders nothing. It is still required, so its absence makes bind
   * throw.
   */
  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView completedDate;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView moreIcon;

  /**
   * ConstraintLayout Group that applies visibility to the views it references; this type only
   * exposes it.
   */
  @NonNull
  public final Group statsGroup;

  @NonNull
  public final TextView workoutName;

  private AchievementsRunspaceWorkoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appSource, @NonNull TextView calories,
      @NonNull View caloriesDivider, @NonNull Guideline centerGuideLine,
      @NonNull TextView completedDate, @NonNull View dateDivider, @NonNull TextView distance,
      @NonNull ImageView moreIcon, @NonNull Group statsGroup, @NonNull TextView workoutName) {
    this.rootView = rootView;
    this.appSource = appSource;
    this.calories = calories;
    this.caloriesDivider = caloriesDivider;
    this.centerGuideLine = centerGuideLine;
    this.completedDate = completedDate;
    this.dateDivider = dateDivider;
    this.distance = distance;
    this.moreIcon = moreIcon;
    this.statsGroup = statsGroup;
    this.workoutName = workoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsRunspaceWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters are not built from a container at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsRunspaceWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Here parent only supplies layout parameters, and
    // addView below attaches by hand, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.achievements_runspace_workout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching comes first, a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static AchievementsRunspaceWorkoutItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // A break from this block skips the constructor and leaves id on the first view that was not
    // found. Example: with moreIcon and workoutName both missing, the seven lookups before
    // moreIcon succeed, moreIcon is reported, and workoutName is never checked.
    missingId: {
      id = R.id.appSource;
      // The type comes from the variable, so a view with this id of another class raises
      // ClassCastException here instead of being treated as missing.
      ShapeableImageView appSource = ViewBindings.findChildViewById(rootView, id);
      if (appSource == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.caloriesDivider;
      View caloriesDivider = ViewBindings.findChildViewById(rootView, id);
      if (caloriesDivider == null) {
        break missingId;
      }

      id = R.id.centerGuideLine;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.completedDate;
      TextView completedDate = ViewBindings.findChildViewById(rootView, id);
      if (completedDate == null) {
        break missingId;
      }

      id = R.id.dateDivider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.statsGroup;
      Group statsGroup = ViewBindings.findChildViewById(rootView, id);
      if (statsGroup == null) {
        break missingId;
      }

      id = R.id.workoutName;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      return new AchievementsRunspaceWorkoutItemBinding((ConstraintLayout) rootView, appSource,
          calories, caloriesDivider, centerGuideLine, completedDate, dateDivider, distance,
          moreIcon, statsGroup, workoutName);
    }
    // The failing id becomes its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
