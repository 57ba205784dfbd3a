/*
 * Holds references to the views of the fragment_quickstart_run_tracking layout so callers can
 * reach them without repeated lookups. inflate builds the tree from the resource and gives its
 * root to bind. bind resolves the twelve required children in a fixed order and wraps the included
 * layout in LayoutFinishRunningBinding. Only then does it call the private constructor. A missing
 * child makes bind throw, so a returned instance never holds a null field.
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

/**
 * Implements ViewBinding; getRoot returns the ConstraintLayout root, and all view fields are final
 * and public.
 */
public final class FragmentQuickstartRunTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods without casting.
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
  public final Guideline horizontalGuideline60;

  /**
   * A nested binding, not a view; the included layout's children are reached through its fields.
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
  public final RunningActivityWidget runningActivityWidget;

  @NonNull
  public final ImageView stopImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances are built only by bind once every lookup has passed.
   */
  private FragmentQuickstartRunTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View countdownLayout,
      @NonNull LottieAnimationView countdownLottieAnimationView,
      @NonNull TextView counterTextView, @NonNull TextView counterUnitTextView,
      @NonNull Guideline horizontalGuideline60,
      @NonNull LayoutFinishRunningBinding layoutFinishRunning,
      @NonNull ImageView lockImageView, @NonNull ImageView mapImageView,
      @NonNull ImageView pauseImageView, @NonNull RunningActivityWidget runningActivityWidget,
      @NonNull ImageView stopImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.countdownLayout = countdownLayout;
    this.countdownLottieAnimationView = countdownLottieAnimationView;
    this.counterTextView = counterTextView;
    this.counterUnitTextView = counterUnitTextView;
    this.horizontalGuideline60 = horizontalGuideline60;
    this.layoutFinishRunning = layoutFinishRunning;
    this.lockImageView = lockImageView;
    this.mapImageView = mapImageView;
    this.pauseImageView = pauseImageView;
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
   * Inflates without a parent, so no container's layout params are applied to the root and it is
   * not attached.
   */
  @NonNull
  public static FragmentQuickstartRunTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called.
   */
  @NonNull
  public static FragmentQuickstartRunTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root, which bind expects, rather than the
    // parent; the parent still guides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_quickstart_run_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first required id not found, and ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentQuickstartRunTrackingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves its id in "id".
    int id;
    // Any break jumps past the return at the end of this block to the exception code; all twelve
    // lookups must pass to reach the constructor.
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

      // The include's root is checked like any other view, so a missing include is reported under
      // the id layoutFinishRunning.
      id = R.id.layoutFinishRunning;
      View layoutFinishRunning = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinishRunning == null) {
        break missingId;
      }
      // Children of the included layout are resolved by LayoutFinishRunningBinding.bind on that
      // view, not by the lookups in this method.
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

      return new FragmentQuickstartRunTrackingBinding((ConstraintLayout) rootView, countdownLayout,
          countdownLottieAnimationView, counterTextView, counterUnitTextView, horizontalGuideline60,
          binding_layoutFinishRunning, lockImageView, mapImageView, pauseImageView,
          runningActivityWidget, stopImageView, titleTextView);
    }
    // For example, if lockImageView is absent, the six lookups before it pass, id still holds
    // R.id.lockImageView, and the message names an id ending in id/lockImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
