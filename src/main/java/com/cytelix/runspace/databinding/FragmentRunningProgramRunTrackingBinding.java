/*
 * Binds the fragment_running_program_run_tracking layout. Its ConstraintLayout root carries a
 * countdown area with a Lottie animation; counter, interval and title TextViews; lock, map, pause
 * and stop images; two guidelines; a RunningActivityWidget; and two included sections. Callers get
 * an instance from either inflate overload or from bind on an existing view, and all paths end in
 * bind. bind looks up sixteen children in a fixed order and binds the two included sections
 * through their own binding classes as soon as they are found. It builds the instance only when
 * every lookup succeeds, and otherwise throws with the name of the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cytelix.runspace.R;
import com.cytelix.runspace.core.presentation.widget.runningactivity.presentation.RunningActivityWidget;

public final class FragmentRunningProgramRunTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View with no sub-binding, unlike layoutFinishRunning and progressBarLayout, so
   * its children have to be reached through the view itself.
   */
  @NonNull
  public final View countdownLayout;

  @NonNull
  public final LottieAnimationView countdownLottieAnimationView;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final TextView counterUnitTextView;

  /**
   * Guidelines are bound like any other child, so the layout must still give this one its id or
   * bind fails.
   */
  @NonNull
  public final Guideline horizontalGuideline60;

  @NonNull
  public final TextView intervalTextView;

  @NonNull
  public final TextView intervalTypeTextView;

  /**
   * Sub-binding created by LayoutFinishRunningBinding.bind from the child with this id.
   */
  @NonNull
  public final LayoutFinishRunningBinding layoutFinishRunning;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final ImageView mapImageView;

  @NonNull
  public final ImageView pauseImageView;

  @NonNull
  public final RunningProgramProgressbarLayoutBinding progressBarLayout;

  /**
   * The lookup in bind is typed to RunningActivityWidget, so the assignment fails with
   * ClassCastException if the element with this id is another View type.
   */
  @NonNull
  public final RunningActivityWidget runningActivityWidget;

  @NonNull
  public final ImageView stopImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Guideline verticalGuideline1;

  /**
   * Only bind calls this private constructor, after all sixteen lookups return non-null, which
   * keeps every field non-null.
   */
  private FragmentRunningProgramRunTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View countdownLayout, @NonNull LottieAnimationView countdownLottieAnimationView,
      @NonNull TextView counterTextView, @NonNull TextView counterUnitTextView,
      @NonNull Guideline horizontalGuideline60, @NonNull TextView intervalTextView,
      @NonNull TextView intervalTypeTextView, @NonNull LayoutFinishRunningBinding layoutFinishRunning,
      @NonNull ImageView lockImageView, @NonNull ImageView mapImageView,
      @NonNull ImageView pauseImageView, @NonNull RunningProgramProgressbarLayoutBinding progressBarLayout,
      @NonNull RunningActivityWidget runningActivityWidget, @NonNull ImageView stopImageView,
      @NonNull TextView titleTextView, @NonNull Guideline verticalGuideline1) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.countdownLottieAnimationView = countdownLottieAnimationView;
    this.counterTextView = counterTextView;
    this.counterUnitTextView = counterUnitTextView;
    this.horizontalGuideline60 = horizontalGuideline60;
    this.intervalTextView = intervalTextView;
    this.intervalTypeTextView = intervalTypeTextView;
    this.layoutFinishRunning = layoutFinishRunning;
    this.lockImageView = lockImageView;
    this.mapImageView = mapImageView;
    this.pauseImageView = pauseImageView;
    this.progressBarLayout = progressBarLayout;
    this.runningActivityWidget = runningActivityWidget;
    this.stopImageView = stopImageView;
    this.titleTextView = titleTextView;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunningProgramRunTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunningProgramRunTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes parent only for layout params and never attaches. The addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_running_program_run_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunningProgramRunTrackingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step first stores the id it is about to search for, so a break always leaves id
    // pointing at the view that was missing. The countdown views come first and verticalGuideline1
    // comes last.
    missingId: {
      id = R.id.countdownLayout;
      View countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdownLottieAnimationView;
      LottieAnimationView countdownLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (countdownLottieAnimationView == null) {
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

      id = R.id.horizontalGuideline60;
      Guideline horizontalGuideline60 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline60 == null) {
        break missingId;
      }

      id = R.id.intervalTextView;
      TextView intervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (intervalTextView == null) {
        break missingId;
      }

      id = R.id.intervalTypeTextView;
      TextView intervalTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (intervalTypeTextView == null) {
        break missingId;
      }

      id = R.id.layoutFinishRunning;
      View layoutFinishRunning = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinishRunning == null) {
        break missingId;
      }
      // Binding the included section here, before lockImageView is searched, means any failure
      // inside this nested bind happens ahead of the remaining checks in this method.
      LayoutFinishRunningBinding binding_layoutFinishRunning = LayoutFinishRunningBinding.bind(layoutFinishRunning);

      id = R.id.lockImageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.mapImageView;
      ImageView mapImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapImageView == null) {
        break missingId;
      }

      id = R.id.pauseImageView;
      ImageView pauseImageView = ViewBindings.findChildViewById(rootView, id);
      if (pauseImageView == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // The progress bar section follows the same pattern: it is found as a plain View, then
      // wrapped by its own binding class before the lookups continue.
      RunningProgramProgressbarLayoutBinding binding_progressBarLayout = RunningProgramProgressbarLayoutBinding.bind(progressBarLayout);

      id = R.id.runningActivityWidget;
      RunningActivityWidget runningActivityWidget = ViewBindings.findChildViewById(rootView, id);
      if (runningActivityWidget == null) {
        break missingId;
      }

      id = R.id.stopImageView;
      ImageView stopImageView = ViewBindings.findChildViewById(rootView, id);
      if (stopImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.verticalGuideline1;
      Guideline verticalGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline1 == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root. The argument order must match the constructor's
      // parameter list, where the two nested bindings sit in place of their raw views.
      return new FragmentRunningProgramRunTrackingBinding((ConstraintLayout) rootView,
          countdownLayout, countdownLottieAnimationView, counterTextView, counterUnitTextView,
          horizontalGuideline60, intervalTextView, intervalTypeTextView, binding_layoutFinishRunning,
          lockImageView, mapImageView, pauseImageView, binding_progressBarLayout,
          runningActivityWidget, stopImageView, titleTextView, verticalGuideline1);
    }
    // For example, if titleTextView is absent, the fourteen earlier checks pass and the break
    // leaves id at titleTextView. The message then ends with its package:id/titleTextView resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
