/*
 * Inflates or wraps the layout_finish_running layout and keeps typed references to its
 * ConstraintLayout root and four child views. The container field is not looked up: bind sets it
 * to the root itself, so container and getRoot return the same view. bind then finds the children
 * by id in order and throws, naming the first id that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class LayoutFinishRunningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final RecyclerView rvDaysOfWeek;

  @NonNull
  public final TextView tvWeekTitle;

  @NonNull
  public final View viewLine;

  private LayoutFinishRunningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivChecked,
      @NonNull RecyclerView rvDaysOfWeek, @NonNull TextView tvWeekTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.container = container;
    this.ivChecked = ivChecked;
    this.rvDaysOfWeek = rvDaysOfWeek;
    this.tvWeekTitle = tvWeekTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFinishRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFinishRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. It must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_finish_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFinishRunningBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that isn't a ConstraintLayout therefore throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run ivChecked, rvDaysOfWeek, tvWeekTitle, then viewLine. A null breaks to the
      // throw with id still naming the view that failed.
      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.rvDaysOfWeek;
      RecyclerView rvDaysOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (rvDaysOfWeek == null) {
        break missingId;
      }

      id = R.id.tvWeekTitle;
      TextView tvWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast a second time here, and this cannot fail, since the same cast already
      // succeeded above.
      return new LayoutFinishRunningBinding((ConstraintLayout) rootView, container, ivChecked,
          rvDaysOfWeek, tvWeekTitle, viewLine);
    }
    // For a missing viewLine, the message ends with a name of the form package:id/viewLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
