/*
 * Wraps an inflated page layout whose root is a ConstraintLayout and exposes its five child views
 * as final fields, so callers reach them without repeating lookups. Both inflate overloads turn
 * the layout resource into a view tree and hand its root to bind. Bind finds each required child
 * by id and builds the instance through the private constructor only after all five are found. A
 * missing child stops binding with a NullPointerException naming the first absent id, so a holder
 * is never created half-filled.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.cytelix.runspace.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, and every field is
 * set once and never changes.
 */
public final class PageViewRunspaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ShapeableImageView ivRunspace;

  @NonNull
  public final ImageView ivScreen1;

  @NonNull
  public final ImageView ivScreen2;

  @NonNull
  public final TextView tvTitle;

  private PageViewRunspaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ShapeableImageView ivRunspace,
      @NonNull ImageView ivScreen1, @NonNull ImageView ivScreen2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivRunspace = ivRunspace;
    this.ivScreen1 = ivScreen1;
    this.ivScreen2 = ivScreen2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageViewRunspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewRunspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent,
    // which bind needs for its ConstraintLayout cast, while a non-null parent still supplies
    // layout parameters. When attachToParent is true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.page_view_runspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewRunspaceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first required
    // view that was not found; lookups run in field order.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivRunspace;
      ShapeableImageView ivRunspace = ViewBindings.findChildViewById(rootView, id);
      if (ivRunspace == null) {
        break missingId;
      }

      id = R.id.ivScreen1;
      ImageView ivScreen1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen1 == null) {
        break missingId;
      }

      id = R.id.ivScreen2;
      ImageView ivScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new PageViewRunspaceBinding((ConstraintLayout) rootView, ivBackground, ivRunspace,
          ivScreen1, ivScreen2, tvTitle);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // ivScreen2 gives a name ending in id/ivScreen2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
