/*
 * Binds the running-program list item layout to typed references. inflate builds the view tree
 * from the layout resource, then hands the root to bind. bind looks up six required children by id
 * and wraps them with the root in one immutable holder. Both inflate overloads end in bind, so
 * every instance has passed the same lookups. Callers reach the row through getRoot and its
 * children through the public final fields, which never change after construction.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

/**
 * Holds a root ConstraintLayout plus image, card and text children; instances come only from bind,
 * because the constructor is private.
 */
public final class RunningProgramListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ImageView gradientMaskBackgroundImageView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView lockBackgroundImageView;

  /**
   * lockImageView is typed CardView, not ImageView, so code using it gets card methods rather than
   * image methods.
   */
  @NonNull
  public final CardView lockImageView;

  @NonNull
  public final TextView titleTextView;

  private RunningProgramListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull ImageView gradientMaskBackgroundImageView,
      @NonNull ImageView iconImageView, @NonNull ImageView lockBackgroundImageView,
      @NonNull CardView lockImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.gradientMaskBackgroundImageView = gradientMaskBackgroundImageView;
    this.iconImageView = iconImageView;
    this.lockBackgroundImageView = lockBackgroundImageView;
    this.lockImageView = lockImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunningProgramListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunningProgramListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that LayoutInflater returns the inflated root; with true it
    // would return the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.running_program_list_item, parent, false);
    // Attaching is done by hand after inflation; a true flag needs a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with an exception naming the first missing child instead of returning a half-filled
   * binding.
   */
  @NonNull
  public static RunningProgramListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id still set to the lookup that failed; the return inside
    // is reached only when all six lookups succeed.
    missingId: {
      id = R.id.backgroundImageView;
      // findChildViewById searches below rootView, so a view with this id must exist among the
      // root's descendants.
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.gradientMaskBackgroundImageView;
      ImageView gradientMaskBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (gradientMaskBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.lockBackgroundImageView;
      ImageView lockBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.lockImageView;
      CardView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new RunningProgramListItemBinding((ConstraintLayout) rootView, backgroundImageView,
          gradientMaskBackgroundImageView, iconImageView, lockBackgroundImageView, lockImageView,
          titleTextView);
    }
    // Example: if backgroundImageView and gradientMaskBackgroundImageView are found but
    // iconImageView is not, id holds R.id.iconImageView here and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
