/*
 * Binds the subscription confirmation dialog layout to a Lottie animation view, a Button and an
 * ImageView under a ConstraintLayout root. inflate builds
 * R.layout.dialog_fragment_subscription_confirmation and calls bind. bind looks up the three
 * children by id in that order and either constructs the binding or throws a NullPointerException
 * naming the first missing id.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cytelix.runspace.R;

public final class DialogFragmentSubscriptionConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView from the Lottie library, so the view with this id must be that
   * class or a subclass; another widget under the same id fails with a ClassCastException in bind.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final ImageView ivCheckIcon;

  private DialogFragmentSubscriptionConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnGotIt,
      @NonNull ImageView ivCheckIcon) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnGotIt = btnGotIt;
    this.ivCheckIcon = ivCheckIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSubscriptionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSubscriptionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the returned view is the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_subscription_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSubscriptionConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // If animationView and btnGotIt are found but ivCheckIcon is not, id still holds
    // R.id.ivCheckIcon at the break, and that is the name in the exception message.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.ivCheckIcon;
      ImageView ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      return new DialogFragmentSubscriptionConfirmationBinding((ConstraintLayout) rootView,
          animationView, btnGotIt, ivCheckIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
