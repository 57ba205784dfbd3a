/*
 * Turns the activity_community_highlight layout into one object that holds the root and twelve
 * typed child views. A caller either uses inflate(), which builds the view tree and hands it to
 * bind(), or passes an existing tree straight to bind(). bind() looks up each required id in a
 * fixed order and builds the binding only when all twelve are found. The first id that is absent
 * stops the search and is reported by name in a NullPointerException. The fields are final, so a
 * binding stays tied to the tree it was built from.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cytelix.runspace.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_community_highlight: its views looked up once, so callers reach them as fields.
 */
public final class ActivityCommunityHighlightBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(), so the ViewBinding interface is the way
   * callers get the top of the tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView facebookPhotoImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView readMoreTextView;

  @NonNull
  public final TextView joinCommunityTextView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView registerTextView;

  @NonNull
  public final ImageView facebookImageView;

  @NonNull
  public final ImageView instagramImageView;

  @NonNull
  public final ImageView twitterImageView;

  @NonNull
  public final ViewPager2 moreAppsViewPager;

  @NonNull
  public final TabLayout moreAppsTabLayout;

  /**
   * Private, so instances come only from bind(), which has already null-checked every child
   * argument before calling it.
   */
  private ActivityCommunityHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImageView, @NonNull ImageView facebookPhotoImageView, @NonNull TextView descriptionTextView, @NonNull TextView readMoreTextView, @NonNull TextView joinCommunityTextView, @NonNull EditText emailEditText, @NonNull TextView registerTextView, @NonNull ImageView facebookImageView, @NonNull ImageView instagramImageView, @NonNull ImageView twitterImageView, @NonNull ViewPager2 moreAppsViewPager, @NonNull TabLayout moreAppsTabLayout) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.facebookPhotoImageView = facebookPhotoImageView;
    this.descriptionTextView = descriptionTextView;
    this.readMoreTextView = readMoreTextView;
    this.joinCommunityTextView = joinCommunityTextView;
    this.emailEditText = emailEditText;
    this.registerTextView = registerTextView;
    this.facebookImageView = facebookImageView;
    this.instagramImageView = instagramImageView;
    this.twitterImageView = twitterImageView;
    this.moreAppsViewPager = moreAppsViewPager;
    this.moreAppsTabLayout = moreAppsTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root comes back detached and the
   * caller decides where it goes.
   */
  @NonNull
  public static ActivityCommunityHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // fit the parent, while the actual adding waits for the next step.
    View root = inflater.inflate(R.layout.activity_community_highlight, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityHighlightBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // id is assigned before each lookup, which is what makes the error name the right view.
      // Because lookups run in this order, if several views are absent only the first one listed
      // here is reported.
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.facebookPhotoImageView;
      ImageView facebookPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (facebookPhotoImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.readMoreTextView;
      TextView readMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTextView == null) {
        break missingId;
      }

      id = R.id.joinCommunityTextView;
      TextView joinCommunityTextView = ViewBindings.findChildViewById(rootView, id);
      if (joinCommunityTextView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      // The assignment fixes the expected type. If the view under this id is not an EditText, the
      // implicit cast throws ClassCastException instead of taking the missing-id path.
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.registerTextView;
      TextView registerTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerTextView == null) {
        break missingId;
      }

      id = R.id.facebookImageView;
      ImageView facebookImageView = ViewBindings.findChildViewById(rootView, id);
      if (facebookImageView == null) {
        break missingId;
      }

      id = R.id.instagramImageView;
      ImageView instagramImageView = ViewBindings.findChildViewById(rootView, id);
      if (instagramImageView == null) {
        break missingId;
      }

      id = R.id.twitterImageView;
      ImageView twitterImageView = ViewBindings.findChildViewById(rootView, id);
      if (twitterImageView == null) {
        break missingId;
      }

      id = R.id.moreAppsViewPager;
      ViewPager2 moreAppsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsViewPager == null) {
        break missingId;
      }

      id = R.id.moreAppsTabLayout;
      TabLayout moreAppsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsTabLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast, not looked up, so a
      // layout whose top view is not a ConstraintLayout throws ClassCastException here.
      return new ActivityCommunityHighlightBinding((ConstraintLayout) rootView, closeImageView, facebookPhotoImageView, descriptionTextView, readMoreTextView, joinCommunityTextView, emailEditText, registerTextView, facebookImageView, instagramImageView, twitterImageView, moreAppsViewPager, moreAppsTabLayout);
    }
    // Error path. getResourceName turns the numeric id into its full package:type/entry name, so a
    // missing close icon is reported under the entry closeImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
