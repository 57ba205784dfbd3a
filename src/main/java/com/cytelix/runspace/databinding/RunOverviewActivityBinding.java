/*
 * Binds an overview layout whose root is a LinearLayout holding four stat blocks. Each block is a
 * ConstraintLayout with a Lottie animation, a value text and a unit text. Inflate creates the tree
 * from run_overview_activity and passes its root to bind, which looks up the sixteen child views
 * in a fixed order and builds the holder only after every lookup succeeds. The root is exposed
 * twice, through getRoot and through llOverViewActivityContainer, and both refer to the same
 * object. A missing child ends binding with a NullPointerException naming the first absent id.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cytelix.runspace.R;

/**
 * Every public field is assigned once in the constructor, and none can be null after a successful
 * bind.
 */
public final class RunOverviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animCalories;

  @NonNull
  public final LottieAnimationView animHeart;

  @NonNull
  public final LottieAnimationView animRoute;

  @NonNull
  public final LottieAnimationView animTimer;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child view.
   */
  @NonNull
  public final LinearLayout llOverViewActivityContainer;

  @NonNull
  public final ConstraintLayout rlCalories;

  @NonNull
  public final ConstraintLayout rlHeart;

  @NonNull
  public final ConstraintLayout rlRoute;

  @NonNull
  public final ConstraintLayout rlTimer;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvUnitCalories;

  @NonNull
  public final TextView tvUnitHeart;

  @NonNull
  public final TextView tvUnitRoute;

  @NonNull
  public final TextView tvUnitTimer;

  /**
   * Receives the root twice, as rootView and as llOverViewActivityContainer; bind passes the same
   * cast view for both.
   */
  private RunOverviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animCalories, @NonNull LottieAnimationView animHeart,
      @NonNull LottieAnimationView animRoute, @NonNull LottieAnimationView animTimer,
      @NonNull LinearLayout llOverViewActivityContainer, @NonNull ConstraintLayout rlCalories,
      @NonNull ConstraintLayout rlHeart, @NonNull ConstraintLayout rlRoute,
      @NonNull ConstraintLayout rlTimer, @NonNull TextView tvCalories, @NonNull TextView tvHeart,
      @NonNull TextView tvRoute, @NonNull TextView tvTimer, @NonNull TextView tvUnitCalories,
      @NonNull TextView tvUnitHeart, @NonNull TextView tvUnitRoute, @NonNull TextView tvUnitTimer) {
    this.rootView = rootView;
    this.animCalories = animCalories;
    this.animHeart = animHeart;
    this.animRoute = animRoute;
    this.animTimer = animTimer;
    this.llOverViewActivityContainer = llOverViewActivityContainer;
    this.rlCalories = rlCalories;
    this.rlHeart = rlHeart;
    this.rlRoute = rlRoute;
    this.rlTimer = rlTimer;
    this.tvCalories = tvCalories;
    this.tvHeart = tvHeart;
    this.tvRoute = tvRoute;
    this.tvTimer = tvTimer;
    this.tvUnitCalories = tvUnitCalories;
    this.tvUnitHeart = tvUnitHeart;
    this.tvUnitRoute = tvUnitRoute;
    this.tvUnitTimer = tvUnitTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunOverviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunOverviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the LinearLayout root that bind casts, while
    // a non-null parent still provides layout parameters. Setting attachToParent to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.run_overview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunOverviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so after a break id names the first failed
    // lookup. The search order is the anim views, the root, then the rl, tv and tvUnit views.
    missingId: {
      id = R.id.animCalories;
      // findChildViewById searches the views under rootView; a match of the wrong type throws
      // ClassCastException on assignment instead of taking the missing-id path.
      LottieAnimationView animCalories = ViewBindings.findChildViewById(rootView, id);
      if (animCalories == null) {
        break missingId;
      }

      id = R.id.animHeart;
      LottieAnimationView animHeart = ViewBindings.findChildViewById(rootView, id);
      if (animHeart == null) {
        break missingId;
      }

      id = R.id.animRoute;
      LottieAnimationView animRoute = ViewBindings.findChildViewById(rootView, id);
      if (animRoute == null) {
        break missingId;
      }

      id = R.id.animTimer;
      LottieAnimationView animTimer = ViewBindings.findChildViewById(rootView, id);
      if (animTimer == null) {
        break missingId;
      }

      // The container is the root itself, so no id lookup is made and no missing-id error can come
      // from it. A root that is not a LinearLayout throws ClassCastException here, before any rl
      // lookup runs.
      LinearLayout llOverViewActivityContainer = (LinearLayout) rootView;

      id = R.id.rlCalories;
      ConstraintLayout rlCalories = ViewBindings.findChildViewById(rootView, id);
      if (rlCalories == null) {
        break missingId;
      }

      id = R.id.rlHeart;
      ConstraintLayout rlHeart = ViewBindings.findChildViewById(rootView, id);
      if (rlHeart == null) {
        break missingId;
      }

      id = R.id.rlRoute;
      ConstraintLayout rlRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlRoute == null) {
        break missingId;
      }

      id = R.id.rlTimer;
      ConstraintLayout rlTimer = ViewBindings.findChildViewById(rootView, id);
      if (rlTimer == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tvRoute;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvUnitCalories;
      TextView tvUnitCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitCalories == null) {
        break missingId;
      }

      id = R.id.tvUnitHeart;
      TextView tvUnitHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHeart == null) {
        break missingId;
      }

      id = R.id.tvUnitRoute;
      TextView tvUnitRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitRoute == null) {
        break missingId;
      }

      id = R.id.tvUnitTimer;
      TextView tvUnitTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTimer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return views; the repeated cast of rootView cannot
      // fail here because the same cast already succeeded above.
      return new RunOverviewActivityBinding((LinearLayout) rootView, animCalories, animHeart,
          animRoute, animTimer, llOverViewActivityContainer, rlCalories, rlHeart, rlRoute, rlTimer,
          tvCalories, tvHeart, tvRoute, tvTimer, tvUnitCalories, tvUnitHeart, tvUnitRoute,
          tvUnitTimer);
    }
    // For example, if the four animations are found but rlHeart is absent, id still holds
    // R.id.rlHeart and the message ends in id/rlHeart. Later views such as tvUnitTimer are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
