/*
 * Wraps the views of the promo holiday banner dialog layout so callers reach them through typed
 * fields instead of repeated lookups. Callers use one of the inflate methods or bind; both end in
 * bind, which finds each required child by ID, and construction fails if any of them is absent.
 * The root must be a ConstraintLayout holding an image, a progress bar and two plain views used as
 * claim and close areas.
 */
package com.cytelix.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.subscription.R;

public final class DialogFragmentPromoHolidayBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPromoHolidayBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewClaim;

  @NonNull
  public final View viewClose;

  private DialogFragmentPromoHolidayBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPromoHolidayBanner, @NonNull ProgressBar progressBar,
      @NonNull View viewClaim, @NonNull View viewClose) {
    this.rootView = rootView;
    this.ivPromoHolidayBanner = ivPromoHolidayBanner;
    this.progressBar = progressBar;
    this.viewClaim = viewClaim;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPromoHolidayBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPromoHolidayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params to the root, and the root is
    // added manually afterward only when attachToParent is requested.
    View root = inflater.inflate(R.layout.dialog_fragment_promo_holiday_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPromoHolidayBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view; if
    // progressBar is absent, id stays R.id.progressBar and the error names it.
    missingId: {
      id = R.id.ivPromoHolidayBanner;
      ImageView ivPromoHolidayBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoHolidayBanner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewClaim;
      View viewClaim = ViewBindings.findChildViewById(rootView, id);
      if (viewClaim == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a ConstraintLayout, and any other root type
      // throws ClassCastException.
      return new DialogFragmentPromoHolidayBannerBinding((ConstraintLayout) rootView,
          ivPromoHolidayBanner, progressBar, viewClaim, viewClose);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
