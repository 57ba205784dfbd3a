/*
 * Binds the views of the fitness plan subscription layout to thirteen typed fields. These are five
 * text views, three plain views, and five ConstraintLayout helpers: two barriers, two groups and
 * one guideline. inflate builds the layout and hands its root to bind, or a caller passes an
 * existing tree straight to bind. bind finds each view by id in a fixed order and throws on the
 * first one missing. The constructor is private and is called only after every lookup has
 * succeeded, so each field of a returned object is non-null.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class FitnessPlansSubscriptionViewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier, Group and Guideline are ConstraintLayout helper views. They carry ids like ordinary
   * views, so bind finds them by the same lookup, and a missing helper fails bind just as a
   * missing text view does.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView bottomDescription;

  /**
   * Typed only as View, so callers get only the base View API for the background views; no
   * narrower class is fixed by this binding.
   */
  @NonNull
  public final View bottomDescriptionBackground;

  @NonNull
  public final Group bottomDescriptionGroup;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final TextView middleDescription;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView topDescription;

  @NonNull
  public final View topDescriptionBackground;

  @NonNull
  public final Group topDescriptionGroup;

  @NonNull
  public final View viewBackground;

  /**
   * Private, so every instance comes from bind; each argument has already been checked for null
   * there.
   */
  private FitnessPlansSubscriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull TextView bottomDescription,
      @NonNull View bottomDescriptionBackground, @NonNull Group bottomDescriptionGroup,
      @NonNull Guideline guidelineCenterHorizontal, @NonNull TextView middleDescription,
      @NonNull TextView subscriptionName, @NonNull TextView subscriptionPrice,
      @NonNull Barrier topBarrier, @NonNull TextView topDescription,
      @NonNull View topDescriptionBackground, @NonNull Group topDescriptionGroup,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomDescription = bottomDescription;
    this.bottomDescriptionBackground = bottomDescriptionBackground;
    this.bottomDescriptionGroup = bottomDescriptionGroup;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.middleDescription = middleDescription;
    this.subscriptionName = subscriptionName;
    this.subscriptionPrice = subscriptionPrice;
    this.topBarrier = topBarrier;
    this.topDescription = topDescription;
    this.topDescriptionBackground = topDescriptionBackground;
    this.topDescriptionGroup = topDescriptionGroup;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument; this is the view a caller
    // adds to a hierarchy or returns as a fragment's content.
    return rootView;
  }

  @NonNull
  public static FitnessPlansSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitnessPlansSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, so the inflater never adds the view itself. When a
    // parent is given, it is used only to build layout params, and the add, if any, happens below.
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fitness_plans_subscription_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing a view fails the same way
    // whichever entry point was used.
    return bind(root);
  }

  @NonNull
  public static FitnessPlansSubscriptionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block, which skips the return and falls through to the
    // throw with id still set to the failed lookup. For example, if the first ten views are found
    // and topDescriptionBackground is not, id equals R.id.topDescriptionBackground at the break,
    // and that name appears in the message. Lookup order decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomDescription;
      TextView bottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.bottomDescriptionBackground;
      View bottomDescriptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescriptionBackground == null) {
        break missingId;
      }

      id = R.id.bottomDescriptionGroup;
      Group bottomDescriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescriptionGroup == null) {
        break missingId;
      }

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.middleDescription;
      TextView middleDescription = ViewBindings.findChildViewById(rootView, id);
      if (middleDescription == null) {
        break missingId;
      }

      id = R.id.subscriptionName;
      TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = R.id.subscriptionPrice;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topDescription;
      TextView topDescription = ViewBindings.findChildViewById(rootView, id);
      if (topDescription == null) {
        break missingId;
      }

      id = R.id.topDescriptionBackground;
      View topDescriptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (topDescriptionBackground == null) {
        break missingId;
      }

      id = R.id.topDescriptionGroup;
      Group topDescriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (topDescriptionGroup == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; if it is not, a
      // ClassCastException is thrown here instead of the missing-view error.
      return new FitnessPlansSubscriptionViewBinding((ConstraintLayout) rootView, bottomBarrier,
          bottomDescription, bottomDescriptionBackground, bottomDescriptionGroup,
          guidelineCenterHorizontal, middleDescription, subscriptionName, subscriptionPrice,
          topBarrier, topDescription, topDescriptionBackground, topDescriptionGroup,
          viewBackground);
    }
    // Reached only after a break. The numeric id is converted to its resource name so the
    // exception states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
