/*
 * Holds typed references to fifteen child views of an inflated workout row layout and its
 * ConstraintLayout root. inflate inflates the layout, optionally adds it to a parent, and hands
 * the root to bind; bind can also be used on a root that already exists. bind resolves the ids one
 * by one in field order. It stops at the first absent view and throws with that view's resource
 * name. Only a complete set reaches the private constructor, so a built object has all references
 * present, and none are reassigned later.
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

public final class AchievementsRunWorkoutItemBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a root of any other class fails with
   * ClassCastException instead of a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appSource;

  @NonNull
  public final TextView calories;

  /**
   * caloriesDivider and dateDivider are typed as plain View, so any view class with these ids
   * passes the lookup.
   */
  @NonNull
  public final View caloriesDivider;

  /**
   * The Guideline positions other views and draws nothing, but it is still required, so a layout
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
  public final TextView distance;

  @NonNull
  public final TextView distanceAndCalories;

  @NonNull
  public final ImageView lockIcon;

  /**
   * lockedStatsGroup and statsGroup are ConstraintLayout Group helpers that apply visibility to
   * the views they reference. The binding only exposes them; nothing here chooses which one is
   * shown.
   */
  @NonNull
  public final Group lockedStatsGroup;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final Group statsGroup;

  @NonNull
  public final TextView week;

  private AchievementsRunWorkoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appSource, @NonNull TextView calories,
      @NonNull View caloriesDivider, @NonNull Guideline centerGuideLine,
      @NonNull TextView completedDate, @NonNull View dateDivider, @NonNull TextView day,
      @NonNull TextView dayDivider, @NonNull TextView distance, @NonNull TextView distanceAndCalories,
      @NonNull ImageView lockIcon, @NonNull Group lockedStatsGroup, @NonNull ImageView moreIcon,
      @NonNull Group statsGroup, @NonNull TextView week) {
    this.rootView = rootView;
    this.appSource = appSource;
    this.calories = calories;
    this.caloriesDivider = caloriesDivider;
    this.centerGuideLine = centerGuideLine;
    this.completedDate = completedDate;
    this.dateDivider = dateDivider;
    this.day = day;
    this.dayDivider = dayDivider;
    this.distance = distance;
    this.distanceAndCalories = distanceAndCalories;
    this.lockIcon = lockIcon;
    this.lockedStatsGroup = lockedStatsGroup;
    this.moreIcon = moreIcon;
    this.statsGroup = statsGroup;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsRunWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout parameters are created for the root until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsRunWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked never to attach; parent only supplies layout parameters. Attaching
    // happens by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.achievements_run_workout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static AchievementsRunWorkoutItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each failed lookup breaks out with id left at that view's id, skipping the constructor call.
    // Example: with distance and week both absent, the eight lookups from appSource through
    // dayDivider succeed, the break happens at distance, and week is never checked.
    missingId: {
      id = R.id.appSource;
      // The return type is inferred from the variable, so a view with this id but of another class
      // raises ClassCastException here rather than being treated as missing.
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

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceAndCalories;
      TextView distanceAndCalories = ViewBindings.findChildViewById(rootView, id);
      if (distanceAndCalories == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.lockedStatsGroup;
      // A Group is found the same way as visible views, so the Group itself must carry this id in
      // the layout.
      Group lockedStatsGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockedStatsGroup == null) {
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

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      return new AchievementsRunWorkoutItemBinding((ConstraintLayout) rootView, appSource, calories,
          caloriesDivider, centerGuideLine, completedDate, dateDivider, day, dayDivider, distance,
          distanceAndCalories, lockIcon, lockedStatsGroup, moreIcon, statsGroup, week);
    }
    // The numeric id is turned into its package:type/entry resource name for the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
