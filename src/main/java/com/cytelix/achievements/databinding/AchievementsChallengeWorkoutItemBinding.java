/*
 * Holds typed references to the views of one inflated row layout, each looked up once and kept for
 * the life of the object. A caller either passes a LayoutInflater to inflate, which inflates the
 * layout and hands its root to bind, or calls bind directly on a root view it already has. bind
 * looks up each required child by id in a fixed order. It throws at the first child that is
 * absent, and otherwise passes all of them to the private constructor. Because bind is the only
 * caller of that constructor, every instance has all nine child references plus the root set, and
 * none of them change afterwards.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cytelix.achievements.R;

public final class AchievementsChallengeWorkoutItemBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot. bind casts the root to
   * ConstraintLayout, so binding a root of any other class fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appSource;

  /**
   * The Guideline is a positioning helper that draws nothing. It is still required, so a layout
   * without it makes bind throw.
   */
  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView completedDate;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayDivider;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView numberOfExercises;

  @NonNull
  public final TextView week;

  private AchievementsChallengeWorkoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appSource, @NonNull Guideline centerGuideLine,
      @NonNull TextView completedDate, @NonNull View dateDivider, @NonNull TextView day,
      @NonNull TextView dayDivider, @NonNull ImageView moreIcon,
      @NonNull TextView numberOfExercises, @NonNull TextView week) {
    this.rootView = rootView;
    this.appSource = appSource;
    this.centerGuideLine = centerGuideLine;
    this.completedDate = completedDate;
    this.dateDivider = dateDivider;
    this.day = day;
    this.dayDivider = dayDivider;
    this.moreIcon = moreIcon;
    this.numberOfExercises = numberOfExercises;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsChallengeWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no container to build layout parameters from, so
    // the root's own layout size attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsChallengeWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Here parent only supplies layout parameters, and
    // attaching is done by hand below, so passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.achievements_challenge_workout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a view is missing, the exception is thrown
    // while the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static AchievementsChallengeWorkoutItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The labeled block ends either at its closing return or through a break. Only a break reaches
    // the throw after it, and id then holds the first missing id in lookup order. Example: if
    // completedDate and week are both absent, appSource and centerGuideLine are found, the break
    // happens at completedDate, and only completedDate is named.
    missingId: {
      id = R.id.appSource;
      // findChildViewById takes its return type from the variable, so a view with this id but of
      // another class raises ClassCastException here instead of taking the null path.
      ShapeableImageView appSource = ViewBindings.findChildViewById(rootView, id);
      if (appSource == null) {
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

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayDivider;
      TextView dayDivider = ViewBindings.findChildViewById(rootView, id);
      if (dayDivider == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.numberOfExercises;
      TextView numberOfExercises = ViewBindings.findChildViewById(rootView, id);
      if (numberOfExercises == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      return new AchievementsChallengeWorkoutItemBinding((ConstraintLayout) rootView, appSource,
          centerGuideLine, completedDate, dateDivider, day, dayDivider, moreIcon, numberOfExercises,
          week);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
