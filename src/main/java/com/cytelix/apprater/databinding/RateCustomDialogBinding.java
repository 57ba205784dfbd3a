/*
 * Binds the eight child views of the rate_custom_dialog layout to final fields, among them a like
 * view, a dislike view, an ask-me-later text and a Guideline. The inflate overloads inflate the
 * layout and pass its root to bind. bind checks each id in turn and, before any object is made,
 * throws with the resource name of the first one missing. A returned binding therefore never holds
 * a null view, and its root is the ConstraintLayout that bind casts to.
 */
package com.cytelix.apprater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.apprater.R;

public final class RateCustomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonDislike;

  @NonNull
  public final View buttonLike;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView textViewAskMeLater;

  @NonNull
  public final TextView textViewQuestion;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvDislike;

  @NonNull
  public final TextView tvLike;

  private RateCustomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonDislike,
      @NonNull View buttonLike, @NonNull Guideline centerGuideline,
      @NonNull TextView textViewAskMeLater, @NonNull TextView textViewQuestion,
      @NonNull TextView textViewTitle, @NonNull TextView tvDislike, @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.buttonDislike = buttonDislike;
    this.buttonLike = buttonLike;
    this.centerGuideline = centerGuideline;
    this.textViewAskMeLater = textViewAskMeLater;
    this.textViewQuestion = textViewQuestion;
    this.textViewTitle = textViewTitle;
    this.tvDislike = tvDislike;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; addView below does the
    // attaching, which fails if parent is null.
    View root = inflater.inflate(R.layout.rate_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateCustomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failed lookup breaks out with id still set to that view's id. For example, if only
    // tvLike is absent, the seven earlier lookups succeed and the message names tvLike.
    missingId: {
      id = R.id.buttonDislike;
      View buttonDislike = ViewBindings.findChildViewById(rootView, id);
      if (buttonDislike == null) {
        break missingId;
      }

      id = R.id.buttonLike;
      View buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.textViewAskMeLater;
      TextView textViewAskMeLater = ViewBindings.findChildViewById(rootView, id);
      if (textViewAskMeLater == null) {
        break missingId;
      }

      id = R.id.textViewQuestion;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvDislike;
      TextView tvDislike = ViewBindings.findChildViewById(rootView, id);
      if (tvDislike == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new RateCustomDialogBinding((ConstraintLayout) rootView, buttonDislike, buttonLike,
          centerGuideline, textViewAskMeLater, textViewQuestion, textViewTitle, tvDislike, tvLike);
    }
    // Converts the id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
