/*
 * Holds direct references to the views of the fragment_meditation_run_tracking layout, so callers
 * can reach them without repeated lookups. Callers get an instance from inflate, which builds the
 * view tree from the layout resource and passes its root to bind, or from bind on a tree that is
 * already inflated. bind resolves each required child by id and wraps the included finish layout
 * in its own LayoutFinishRunningBinding. Only then does it call the private constructor, so each
 * public field of a returned instance refers to a view that was found. The instance keeps no other
 * state, and getRoot returns the ConstraintLayout that the fragment shows.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

/**
 * Implements ViewBinding so that generic code can ask for the root through getRoot; all fields are
 * final and set once in the constructor.
 */
public final class FragmentMeditationRunTrackingBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed only through getRoot, which narrows the return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backwardImageView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View countdownLayout;

  @NonNull
  public final LottieAnimationView countdownLottieAnimationView;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final TextView counterUnitTextView;

  @NonNull
  public final ImageView forwardImageView;

  @NonNull
  public final Guideline horizontalGuideline60;

  /**
   * A nested binding rather than a view: its own fields give access to the children of the
   * included finish layout.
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
  public final ProgressBar progressBar;

  @NonNull
  public final RunningActivityWidget runningActivityWidget;

  @NonNull
  public final ImageView stopImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentMeditationRunTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backwardImageView, @NonNull View countdownLayout,
      @NonNull LottieAnimationView countdownLottieAnimationView,
      @NonNull TextView counterTextView, @NonNull TextView counterUnitTextView,
      @NonNull ImageView forwardImageView, @NonNull Guideline horizontalGuideline60,
      @NonNull LayoutFinishRunningBinding layoutFinishRunning, @NonNull ImageView lockImageView,
      @NonNull ImageView mapImageView, @NonNull ImageView pauseImageView,
      @NonNull ProgressBar progressBar, @NonNull RunningActivityWidget runningActivityWidget,
      @NonNull ImageView stopImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backwardImageView = backwardImageView;
    this.countdownLayout = countdownLayout;
    this.countdownLottieAnimationView = countdownLottieAnimationView;
    this.counterTextView = counterTextView;
    this.counterUnitTextView = counterUnitTextView;
    this.forwardImageView = forwardImageView;
    this.horizontalGuideline60 = horizontalGuideline60;
    this.layoutFinishRunning = layoutFinishRunning;
    this.lockImageView = lockImageView;
    this.mapImageView = mapImageView;
    this.pauseImageView = pauseImageView;
    this.progressBar = progressBar;
    this.runningActivityWidget = runningActivityWidget;
    this.stopImageView = stopImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params from a container are applied to the root and it
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentMeditationRunTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentMeditationRunTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true, LayoutInflater returns the parent instead of
    // the layout root, and bind needs the layout root; the parent is still used to build matching
    // layout params.
    View root = inflater.inflate(R.layout.fragment_meditation_run_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id not found under rootView, and
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentMeditationRunTrackingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id in "id".
    int id;
    // Every break leaves this block and falls through to the exception below; reaching the return
    // at its end means all fifteen lookups succeeded.
    missingId: {
      id = R.id.backwardImageView;
      ImageView backwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (backwardImageView == null) {
        break missingId;
      }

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

      id = R.id.forwardImageView;
      ImageView forwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (forwardImageView == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline60;
      Guideline horizontalGuideline60 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline60 == null) {
        break missingId;
      }

      // The included finish layout is first found as a plain View, so a missing include is
      // reported under its own id like any other required view.
      id = R.id.layoutFinishRunning;
      View layoutFinishRunning = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinishRunning == null) {
        break missingId;
      }
      // Lookup of the included layout's children is left to LayoutFinishRunningBinding.bind,
      // applied to the view just found.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // This cast of rootView is where a root of another type fails.
      return new FragmentMeditationRunTrackingBinding((ConstraintLayout) rootView, backwardImageView,
          countdownLayout, countdownLottieAnimationView, counterTextView, counterUnitTextView,
          forwardImageView, horizontalGuideline60, binding_layoutFinishRunning, lockImageView,
          mapImageView, pauseImageView, progressBar, runningActivityWidget, stopImageView,
          titleTextView);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, if
    // lockImageView and all later views are missing, only the first one is reported, as a name
    // ending in id/lockImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
