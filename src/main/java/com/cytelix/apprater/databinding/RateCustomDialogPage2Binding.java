/*
 * Maps the five children of the rate_custom_dialog_page_2 layout onto final fields of one object:
 * a negative button, a positive button, a Guideline, a title and a question text. inflate builds
 * the view tree and hands its root to bind. bind looks up every id under that root and returns a
 * binding only when all five exist. A missing view stops construction with a NullPointerException
 * naming its resource, so every field of a returned binding holds a found view.
 */
package com.cytelix.apprater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.apprater.R;

public final class RateCustomDialogPage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView textViewQuestion;

  @NonNull
  public final TextView textViewTitle;

  private RateCustomDialogPage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull Button buttonPositive,
      @NonNull Guideline centerGuideline, @NonNull TextView textViewQuestion,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.centerGuideline = centerGuideline;
    this.textViewQuestion = textViewQuestion;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateCustomDialogPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateCustomDialogPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching happens below only when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.rate_custom_dialog_page_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateCustomDialogPage2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in declaration order. With buttonPositive and textViewTitle both missing, id
    // holds buttonPositive's id when the block is left, so that is the one reported.
    missingId: {
      id = R.id.buttonNegative;
      AppCompatButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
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

      // The cast assumes the layout root is a ConstraintLayout.
      return new RateCustomDialogPage2Binding((ConstraintLayout) rootView, buttonNegative,
          buttonPositive, centerGuideline, textViewQuestion, textViewTitle);
    }
    // Builds the message from the resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
