/*
 * Binds a widget layout rooted in a ConstraintLayout to three pairs of views, each pairing a
 * Lottie animation with a text. Inflate builds the tree from running_activity_widget and calls
 * bind, which searches the six children in first, second, third order. Bind constructs the holder
 * only when every child is found. The root is exposed through both getRoot and the container
 * field, which refer to the same object. A missing child stops binding with a NullPointerException
 * that names it.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cytelix.runspace.R;

public final class RunningActivityWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind does not search for a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final LottieAnimationView secondImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final LottieAnimationView thirdImageView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Bind passes the root both as rootView and as container.
   */
  private RunningActivityWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LottieAnimationView firstImageView,
      @NonNull TextView firstTextView, @NonNull LottieAnimationView secondImageView,
      @NonNull TextView secondTextView, @NonNull LottieAnimationView thirdImageView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.container = container;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.secondImageView = secondImageView;
    this.secondTextView = secondTextView;
    this.thirdImageView = thirdImageView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunningActivityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunningActivityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the widget root itself because attach is false. A parent passed with
    // attachToParent set to true must be non-null for addView.
    View root = inflater.inflate(R.layout.running_activity_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunningActivityWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any id is set, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than a missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.firstImageView;
      // findChildViewById looks only below rootView; a view with this id that is not a
      // LottieAnimationView throws ClassCastException on assignment.
      LottieAnimationView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      LottieAnimationView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thirdImageView;
      LottieAnimationView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      return new RunningActivityWidgetBinding((ConstraintLayout) rootView, container,
          firstImageView, firstTextView, secondImageView, secondTextView, thirdImageView,
          thirdTextView);
    }
    // For example, if every child except thirdTextView is found, id is R.id.thirdTextView and the
    // message ends in id/thirdTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
