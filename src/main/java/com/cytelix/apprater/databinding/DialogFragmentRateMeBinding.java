/*
 * Ties the children of the dialog_fragment_rate_me layout to typed, final fields so callers can
 * reach each view without their own lookups. Both inflate overloads funnel into bind. bind looks
 * up eleven child ids in a fixed order and builds the object only when every one is found;
 * otherwise it throws, naming the first missing id. The root must be a ConstraintLayout, because
 * bind casts it before the private constructor stores it.
 */
package com.cytelix.apprater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.apprater.R;
import com.cytelix.rateme.dialog.OutlinedTextView;

/**
 * Instances come only from bind, so every field holds a non-null view found under the same root.
 */
public final class DialogFragmentRateMeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnFeedback;

  @NonNull
  public final AppCompatButton btnRate;

  @NonNull
  public final ImageView ivRateBackground;

  @NonNull
  public final ImageView ivRateClose;

  @NonNull
  public final ImageView ivRateImageNormal;

  @NonNull
  public final ImageView ivRateImageWide;

  @NonNull
  public final LinearLayout layoutRateActions;

  @NonNull
  public final OutlinedTextView tvRateDescription;

  @NonNull
  public final OutlinedTextView tvRateSubtitle;

  @NonNull
  public final OutlinedTextView tvRateTitle;

  @NonNull
  public final AppCompatTextView tvTakes2Seconds;

  /**
   * Private, so bind is the only caller, and it calls this only after all eleven lookups have
   * succeeded.
   */
  private DialogFragmentRateMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnFeedback, @NonNull AppCompatButton btnRate,
      @NonNull ImageView ivRateBackground, @NonNull ImageView ivRateClose,
      @NonNull ImageView ivRateImageNormal, @NonNull ImageView ivRateImageWide,
      @NonNull LinearLayout layoutRateActions, @NonNull OutlinedTextView tvRateDescription,
      @NonNull OutlinedTextView tvRateSubtitle, @NonNull OutlinedTextView tvRateTitle,
      @NonNull AppCompatTextView tvTakes2Seconds) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
    this.btnRate = btnRate;
    this.ivRateBackground = ivRateBackground;
    this.ivRateClose = ivRateClose;
    this.ivRateImageNormal = ivRateImageNormal;
    this.ivRateImageWide = ivRateImageWide;
    this.layoutRateActions = layoutRateActions;
    this.tvRateDescription = tvRateDescription;
    this.tvRateSubtitle = tvRateSubtitle;
    this.tvRateTitle = tvRateTitle;
    this.tvTakes2Seconds = tvTakes2Seconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRateMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRateMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root rather than the parent, which is
    // the view bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_fragment_rate_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRateMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the view that failed.
    // The order decides which id is reported: with btnRate and tvRateTitle both absent, the
    // message names btnRate.
    missingId: {
      id = R.id.btnFeedback;
      AppCompatTextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnRate;
      AppCompatButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.ivRateBackground;
      ImageView ivRateBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivRateBackground == null) {
        break missingId;
      }

      id = R.id.ivRateClose;
      ImageView ivRateClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRateClose == null) {
        break missingId;
      }

      id = R.id.ivRateImageNormal;
      ImageView ivRateImageNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivRateImageNormal == null) {
        break missingId;
      }

      id = R.id.ivRateImageWide;
      ImageView ivRateImageWide = ViewBindings.findChildViewById(rootView, id);
      if (ivRateImageWide == null) {
        break missingId;
      }

      id = R.id.layoutRateActions;
      LinearLayout layoutRateActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateActions == null) {
        break missingId;
      }

      id = R.id.tvRateDescription;
      OutlinedTextView tvRateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDescription == null) {
        break missingId;
      }

      id = R.id.tvRateSubtitle;
      OutlinedTextView tvRateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateSubtitle == null) {
        break missingId;
      }

      id = R.id.tvRateTitle;
      OutlinedTextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      id = R.id.tvTakes2Seconds;
      AppCompatTextView tvTakes2Seconds = ViewBindings.findChildViewById(rootView, id);
      if (tvTakes2Seconds == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new DialogFragmentRateMeBinding((ConstraintLayout) rootView, btnFeedback, btnRate,
          ivRateBackground, ivRateClose, ivRateImageNormal, ivRateImageWide, layoutRateActions,
          tvRateDescription, tvRateSubtitle, tvRateTitle, tvTakes2Seconds);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
