/*
 * Binds the consent-management dialog layout, rooted in a ConstraintLayout, to six children: three
 * TextViews, an ImageView, a RecyclerView and a Guideline. Callers get it either from inflate,
 * which builds R.layout.dialog_fragment_consent_management and then calls bind, or from bind on an
 * existing tree. bind searches for each child in a fixed order, stops at the first missing id and
 * throws a NullPointerException carrying that id's resource name. Only when all six are present
 * does it call the private constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class DialogFragmentConsentManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptAllAndContinueTextView;

  @NonNull
  public final ImageView closeConsentImageView;

  @NonNull
  public final TextView consentNoticeTextView;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView consentRecyclerView;

  @NonNull
  public final TextView continueTextView;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing, yet it is
   * still a required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal7;

  private DialogFragmentConsentManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptAllAndContinueTextView, @NonNull ImageView closeConsentImageView,
      @NonNull TextView consentNoticeTextView, @NonNull RecyclerView consentRecyclerView,
      @NonNull TextView continueTextView, @NonNull Guideline guidelineHorizontal7) {
    this.rootView = rootView;
    this.acceptAllAndContinueTextView = acceptAllAndContinueTextView;
    this.closeConsentImageView = closeConsentImageView;
    this.consentNoticeTextView = consentNoticeTextView;
    this.consentRecyclerView = consentRecyclerView;
    this.continueTextView = continueTextView;
    this.guidelineHorizontal7 = guidelineHorizontal7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConsentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConsentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflater returns the layout root and not parent; the
    // attach, when requested, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_consent_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConsentManagementBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that after a break it still names the failing view. For
    // example, if only continueTextView is absent, the four earlier lookups succeed, id equals
    // R.id.continueTextView, and guidelineHorizontal7 is never searched.
    missingId: {
      id = R.id.acceptAllAndContinueTextView;
      TextView acceptAllAndContinueTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllAndContinueTextView == null) {
        break missingId;
      }

      id = R.id.closeConsentImageView;
      ImageView closeConsentImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeConsentImageView == null) {
        break missingId;
      }

      id = R.id.consentNoticeTextView;
      TextView consentNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (consentNoticeTextView == null) {
        break missingId;
      }

      id = R.id.consentRecyclerView;
      RecyclerView consentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (consentRecyclerView == null) {
        break missingId;
      }

      id = R.id.continueTextView;
      TextView continueTextView = ViewBindings.findChildViewById(rootView, id);
      if (continueTextView == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal7;
      Guideline guidelineHorizontal7 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal7 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the root itself to be
      // a ConstraintLayout.
      return new DialogFragmentConsentManagementBinding((ConstraintLayout) rootView,
          acceptAllAndContinueTextView, closeConsentImageView, consentNoticeTextView,
          consentRecyclerView, continueTextView, guidelineHorizontal7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
