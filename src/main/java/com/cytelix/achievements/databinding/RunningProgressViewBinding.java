/*
 * Holds direct references to the views of the running_progress_view layout, so callers do not have
 * to look each one up. Both inflate overloads build the layout and pass its root to bind. bind
 * finds all fifteen child views by ID in a fixed order and hands them to the private constructor.
 * If any view is missing, it throws instead of leaving a null field. Once built, an instance only
 * exposes the stored views and never reassigns them.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cytelix.achievements.R;

/**
 * Instances come only from bind, so every public field refers to a view found in the same inflated
 * tree.
 */
public final class RunningProgressViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceCounter;

  @NonNull
  public final TextView distanceDescription;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final Guideline guideline85;

  @NonNull
  public final ImageView runningIcon;

  @NonNull
  public final LinearProgressIndicator runningProgress;

  @NonNull
  public final TextView totalCalsCounter;

  @NonNull
  public final TextView totalCalsLabel;

  @NonNull
  public final TextView totalDistanceCounter;

  @NonNull
  public final TextView totalDistanceLabel;

  @NonNull
  public final TextView totalRunsCounter;

  @NonNull
  public final TextView totalRunsLabel;

  /**
   * bind calls this only after every lookup has returned non-null, which is what backs the NonNull
   * annotations on the fields.
   */
  private RunningProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceCounter, @NonNull TextView distanceDescription,
      @NonNull ImageView finishIcon, @NonNull Guideline guideline15, @NonNull Guideline guideline50,
      @NonNull Guideline guideline60, @NonNull Guideline guideline85, @NonNull ImageView runningIcon,
      @NonNull LinearProgressIndicator runningProgress, @NonNull TextView totalCalsCounter,
      @NonNull TextView totalCalsLabel, @NonNull TextView totalDistanceCounter,
      @NonNull TextView totalDistanceLabel, @NonNull TextView totalRunsCounter,
      @NonNull TextView totalRunsLabel) {
    this.rootView = rootView;
    this.distanceCounter = distanceCounter;
    this.distanceDescription = distanceDescription;
    this.finishIcon = finishIcon;
    this.guideline15 = guideline15;
    this.guideline50 = guideline50;
    this.guideline60 = guideline60;
    this.guideline85 = guideline85;
    this.runningIcon = runningIcon;
    this.runningProgress = runningProgress;
    this.totalCalsCounter = totalCalsCounter;
    this.totalCalsLabel = totalCalsLabel;
    this.totalDistanceCounter = totalDistanceCounter;
    this.totalDistanceLabel = totalDistanceLabel;
    this.totalRunsCounter = totalRunsCounter;
    this.totalRunsLabel = totalRunsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunningProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunningProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches the view itself. A non-null
    // parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.running_progress_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry the required IDs, including a view inflated
   * elsewhere, not only the result of inflate.
   */
  @NonNull
  public static RunningProgressViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    // Any failed lookup jumps out of this labeled block past the constructor call to the error, so
    // only a full set of fifteen views reaches the return. For example, if distanceCounter and
    // distanceDescription are found but finishIcon is not, id holds R.id.finishIcon at the break
    // and the message names that view.
    missingId: {
      id = R.id.distanceCounter;
      TextView distanceCounter = ViewBindings.findChildViewById(rootView, id);
      if (distanceCounter == null) {
        break missingId;
      }

      id = R.id.distanceDescription;
      TextView distanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (distanceDescription == null) {
        break missingId;
      }

      id = R.id.finishIcon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      // Guidelines are looked up and required like the visible views, so removing one from the
      // layout makes bind throw.
      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline60;
      Guideline guideline60 = ViewBindings.findChildViewById(rootView, id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.id.guideline85;
      Guideline guideline85 = ViewBindings.findChildViewById(rootView, id);
      if (guideline85 == null) {
        break missingId;
      }

      id = R.id.runningIcon;
      ImageView runningIcon = ViewBindings.findChildViewById(rootView, id);
      if (runningIcon == null) {
        break missingId;
      }

      id = R.id.runningProgress;
      LinearProgressIndicator runningProgress = ViewBindings.findChildViewById(rootView, id);
      if (runningProgress == null) {
        break missingId;
      }

      id = R.id.totalCalsCounter;
      TextView totalCalsCounter = ViewBindings.findChildViewById(rootView, id);
      if (totalCalsCounter == null) {
        break missingId;
      }

      id = R.id.totalCalsLabel;
      TextView totalCalsLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalCalsLabel == null) {
        break missingId;
      }

      id = R.id.totalDistanceCounter;
      TextView totalDistanceCounter = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceCounter == null) {
        break missingId;
      }

      id = R.id.totalDistanceLabel;
      TextView totalDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceLabel == null) {
        break missingId;
      }

      id = R.id.totalRunsCounter;
      TextView totalRunsCounter = ViewBindings.findChildViewById(rootView, id);
      if (totalRunsCounter == null) {
        break missingId;
      }

      id = R.id.totalRunsLabel;
      TextView totalRunsLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalRunsLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RunningProgressViewBinding((ConstraintLayout) rootView, distanceCounter,
          distanceDescription, finishIcon, guideline15, guideline50, guideline60, guideline85,
          runningIcon, runningProgress, totalCalsCounter, totalCalsLabel, totalDistanceCounter,
          totalDistanceLabel, totalRunsCounter, totalRunsLabel);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable. It
    // throws Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when bind is called, rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
