/*
 * Binds the logo item layout, a ConstraintLayout root with a Guideline, a TextView and an
 * ImageView, to a holder of final references. The inflate overloads inflate the layout and pass
 * its root to bind, which resolves the three ids in order and throws with the name of the first
 * one that is absent. Because construction fails on any missing id, callers never see a partly
 * filled holder.
 */
package com.cytelix.rmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.rmr.R;

public final class RmrLibraryLogoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline draws nothing; it only positions the views constrained to it.
   */
  @NonNull
  public final Guideline guidelineVertical50;

  @NonNull
  public final TextView poweredText;

  @NonNull
  public final ImageView quameVioLogo;

  private RmrLibraryLogoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineVertical50, @NonNull TextView poweredText,
      @NonNull ImageView quameVioLogo) {
    this.rootView = rootView;
    this.guidelineVertical50 = guidelineVertical50;
    this.poweredText = poweredText;
    this.quameVioLogo = quameVioLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmrLibraryLogoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmrLibraryLogoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that it returns the layout root for bind.
    View root = inflater.inflate(R.layout.rmr_library_logo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmrLibraryLogoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The order is guidelineVertical50, poweredText, quameVioLogo; if poweredText and quameVioLogo
    // are both missing, the message names poweredText.
    missingId: {
      id = R.id.guidelineVertical50;
      Guideline guidelineVertical50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical50 == null) {
        break missingId;
      }

      id = R.id.poweredText;
      TextView poweredText = ViewBindings.findChildViewById(rootView, id);
      if (poweredText == null) {
        break missingId;
      }

      id = R.id.quameVioLogo;
      ImageView quameVioLogo = ViewBindings.findChildViewById(rootView, id);
      if (quameVioLogo == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new RmrLibraryLogoItemBinding((ConstraintLayout) rootView, guidelineVertical50,
          poweredText, quameVioLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
