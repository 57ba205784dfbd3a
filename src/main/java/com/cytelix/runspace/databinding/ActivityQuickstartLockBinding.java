/*
 * Binds the activity_quickstart_lock layout to typed references. It covers the same ten view IDs,
 * in the same order, as the meditation lock binding. inflate creates the tree from the layout and
 * passes its root to bind. bind resolves each child by ID and builds the object only once all ten
 * are present. Otherwise it throws a NullPointerException that names the first missing ID.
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

/**
 * The private constructor leaves bind, and the inflate overloads that call it, as the only way to
 * obtain an instance.
 */
public final class ActivityQuickstartLockBinding implements ViewBinding {
  /**
   * This holds the view that bind received, narrowed to ConstraintLayout by bind's cast, and
   * getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and filled only after bind has found every child, so callers
   * can use them without null checks.
   */
  @NonNull
  public final ImageView caloriesImageView;

  @NonNull
  public final TextView caloriesTextView;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final TextView counterUnitTextView;

  @NonNull
  public final ImageView distanceImageView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final ImageView stepsImageView;

  @NonNull
  public final TextView stepsTextView;

  @NonNull
  public final ImageView unlockImageView;

  @NonNull
  public final TextView unlockTextView;

  /**
   * The constructor copies its arguments into the fields and nothing more. Validation happens
   * entirely in bind before this is reached.
   */
  private ActivityQuickstartLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView caloriesImageView, @NonNull TextView caloriesTextView,
      @NonNull TextView counterTextView, @NonNull TextView counterUnitTextView,
      @NonNull ImageView distanceImageView, @NonNull TextView distanceTextView,
      @NonNull ImageView stepsImageView, @NonNull TextView stepsTextView,
      @NonNull ImageView unlockImageView, @NonNull TextView unlockTextView) {
    this.rootView = rootView;
    this.caloriesImageView = caloriesImageView;
    this.caloriesTextView = caloriesTextView;
    this.counterTextView = counterTextView;
    this.counterUnitTextView = counterUnitTextView;
    this.distanceImageView = distanceImageView;
    this.distanceTextView = distanceTextView;
    this.stepsImageView = stepsImageView;
    this.stepsTextView = stepsTextView;
    this.unlockImageView = unlockImageView;
    this.unlockTextView = unlockTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickstartLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container and no
    // layout parameters taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickstartLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the layout's own root, which
    // bind expects. The parent, if given, is used only to build layout parameters.
    View root = inflater.inflate(R.layout.activity_quickstart_lock, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers must pass a container
      // whenever they request attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickstartLockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight past the return to the error code, while id
    // keeps the ID of the view that was just searched for.
    missingId: {
      id = R.id.caloriesImageView;
      // Lookups run in the fixed order listed, and the first null ends the search. If
      // counterTextView is found but counterUnitTextView is not, the error reports
      // counterUnitTextView and the remaining six lookups are skipped.
      ImageView caloriesImageView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesImageView == null) {
        break missingId;
      }

      id = R.id.caloriesTextView;
      TextView caloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTextView == null) {
        break missingId;
      }

      id = R.id.counterTextView;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.counterUnitTextView;
      TextView counterUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterUnitTextView == null) {
        break missingId;
      }

      id = R.id.distanceImageView;
      ImageView distanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (distanceImageView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.stepsImageView;
      ImageView stepsImageView = ViewBindings.findChildViewById(rootView, id);
      if (stepsImageView == null) {
        break missingId;
      }

      id = R.id.stepsTextView;
      TextView stepsTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepsTextView == null) {
        break missingId;
      }

      id = R.id.unlockImageView;
      ImageView unlockImageView = ViewBindings.findChildViewById(rootView, id);
      if (unlockImageView == null) {
        break missingId;
      }

      id = R.id.unlockTextView;
      TextView unlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (unlockTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root class makes this cast throw
      // ClassCastException even after all ten children have been found.
      return new ActivityQuickstartLockBinding((ConstraintLayout) rootView, caloriesImageView,
          caloriesTextView, counterTextView, counterUnitTextView, distanceImageView,
          distanceTextView, stepsImageView, stepsTextView, unlockImageView, unlockTextView);
    }
    // The numeric ID is turned into its resource name so that the exception says which view is
    // missing, for example a name ending in id/unlockTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
