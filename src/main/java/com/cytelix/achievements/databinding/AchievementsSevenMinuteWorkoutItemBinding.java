/*
 * Gives typed access to the views of the achievements_seven_minute_workout_item layout, either by
 * inflating that layout or by wrapping a root that is already inflated. Both inflate overloads end
 * in bind. bind looks up the six required children by ID in a fixed order and builds the binding
 * only when all of them are found. Otherwise it throws, naming the first ID it could not find. An
 * instance only keeps the references and returns the root; it holds no other state.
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

public final class AchievementsSevenMinuteWorkoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor, like every public field here, so callers can read it directly
   * without a getter.
   */
  @NonNull
  public final ShapeableImageView appSource;

  /**
   * The Guideline is exposed like the visible children, and bind requires it in the same way, so
   * removing it from the layout breaks binding.
   */
  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView completedDate;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView workout;

  /**
   * Private, so bind is the only way to get an instance, and every argument is a view that bind
   * has already checked for null.
   */
  private AchievementsSevenMinuteWorkoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appSource, @NonNull Guideline centerGuideLine,
      @NonNull TextView completedDate, @NonNull ImageView moreIcon, @NonNull TextView name,
      @NonNull TextView workout) {
    this.rootView = rootView;
    this.appSource = appSource;
    this.centerGuideLine = centerGuideLine;
    this.completedDate = completedDate;
    this.moreIcon = moreIcon;
    this.name = name;
    this.workout = workout;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, which matches the cast made
   * in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsSevenMinuteWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params for the root, so a caller
    // that adds this root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsSevenMinuteWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent. The parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.achievements_seven_minute_workout_item, parent, false);
    if (attachToParent) {
      // Attaching is done by hand. If attachToParent is true and parent is null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsSevenMinuteWorkoutItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it names the view that was being
      // searched. For example, if appSource, centerGuideLine and completedDate are found but
      // moreIcon is not, id is left at R.id.moreIcon.
      id = R.id.appSource;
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

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.workout;
      TextView workout = ViewBindings.findChildViewById(rootView, id);
      if (workout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a root of any other
      // type fails here with ClassCastException.
      return new AchievementsSevenMinuteWorkoutItemBinding((ConstraintLayout) rootView, appSource,
          centerGuideLine, completedDate, moreIcon, name, workout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which would end in
    // id/moreIcon in the example above. This String can share the label's name because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means every binding that bind returns holds a
    // non-null reference in each field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
