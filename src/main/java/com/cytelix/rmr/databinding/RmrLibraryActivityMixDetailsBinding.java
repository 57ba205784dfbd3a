/*
 * Holds typed references to the views of the mix-details screen, whose root is a
 * CoordinatorLayout. Both inflate overloads build the tree from rmr_library_activity_mix_details
 * and pass its root to bind. bind looks up six required children in a fixed order. It either
 * returns a holder with every field set or throws, naming the first id it could not find.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cytelix.rmr.R;

public final class RmrLibraryActivityMixDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnDetailsBack;

  @NonNull
  public final AppCompatButton btnPlayMix;

  @NonNull
  public final AppCompatImageView ivMixBackdrop;

  /**
   * This field is a child binding rather than a View, so the content section's views are reached
   * through this object's own fields.
   */
  @NonNull
  public final RmrLibraryMixDetailsContentBinding mixDetailsLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private RmrLibraryActivityMixDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnDetailsBack,
      @NonNull AppCompatButton btnPlayMix, @NonNull AppCompatImageView ivMixBackdrop,
      @NonNull RmrLibraryMixDetailsContentBinding mixDetailsLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDetailsBack = btnDetailsBack;
    this.btnPlayMix = btnPlayMix;
    this.ivMixBackdrop = ivMixBackdrop;
    this.mixDetailsLayout = mixDetailsLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryActivityMixDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryActivityMixDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because the inflater then returns the layout's root
    // instead of the parent, and bind needs the root; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.rmr_library_activity_mix_details, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryActivityMixDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDetailsBack;
      ImageView btnDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsBack == null) {
        break missingId;
      }

      id = R.id.btnPlayMix;
      AppCompatButton btnPlayMix = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMix == null) {
        break missingId;
      }

      id = R.id.ivMixBackdrop;
      AppCompatImageView ivMixBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivMixBackdrop == null) {
        break missingId;
      }

      id = R.id.mixDetailsLayout;
      View mixDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mixDetailsLayout == null) {
        break missingId;
      }
      // The found view is bound as its own subtree here, before toolbar_layout is looked up.
      RmrLibraryMixDetailsContentBinding binding_mixDetailsLayout = RmrLibraryMixDetailsContentBinding.bind(mixDetailsLayout);

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout fails this cast with ClassCastException
      // rather than the missing-view error.
      return new RmrLibraryActivityMixDetailsBinding((CoordinatorLayout) rootView, appBar,
          btnDetailsBack, btnPlayMix, ivMixBackdrop, binding_mixDetailsLayout, toolbarLayout);
    }
    // id still holds the last id tried: if btnPlayMix is absent after app_bar and btnDetailsBack
    // were found, the message names btnPlayMix's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
