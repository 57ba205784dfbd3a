/*
 * Holds the activity_forum views: a web view and four image controls, found by id once so callers
 * use fields instead of repeated lookups. inflate() creates the tree and bind() checks and
 * collects the five children. A missing child ends bind() with a NullPointerException naming that
 * id.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Binding for activity_forum: its views looked up once, so callers reach them as fields.
 */
public final class ActivityForumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference is stored. The binding does no web setup, so page loading and navigation stay
   * with whoever uses this field.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView forwardImageView;

  @NonNull
  public final ImageView homeImageView;

  @NonNull
  public final ImageView refreshImageView;

  /**
   * All fields are assigned once here and cannot change afterwards, since they are final.
   */
  private ActivityForumBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView, @NonNull ImageView backImageView, @NonNull ImageView forwardImageView, @NonNull ImageView homeImageView, @NonNull ImageView refreshImageView) {
    this.rootView = rootView;
    this.webView = webView;
    this.backImageView = backImageView;
    this.forwardImageView = forwardImageView;
    this.homeImageView = homeImageView;
    this.refreshImageView = refreshImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false is passed even when attaching is requested, so the view handed to bind()
    // is the inflated layout's own top view and not the parent.
    View root = inflater.inflate(R.layout.activity_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The web view is checked first. If it is absent, none of the image controls are looked up.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.forwardImageView;
      ImageView forwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (forwardImageView == null) {
        break missingId;
      }

      id = R.id.homeImageView;
      ImageView homeImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeImageView == null) {
        break missingId;
      }

      id = R.id.refreshImageView;
      ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshImageView == null) {
        break missingId;
      }

      // Built only after all five lookups returned non-null views.
      return new ActivityForumBinding((ConstraintLayout) rootView, webView, backImageView, forwardImageView, homeImageView, refreshImageView);
    }
    // id still holds the last value assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
