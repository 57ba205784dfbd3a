/*
 * Binds a settings subscription row holding one text view. inflate builds the row and hands its
 * root to bind. bind looks up the text view and returns a holder with it and the root, or throws
 * if it is absent. The root is exposed twice, through getRoot and through the container field.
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

import com.cytelix.runspace.R;

public final class SettingsSubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvSubscriptionText;

  private SettingsSubscriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvSubscriptionText) {
    this.rootView = rootView;
    this.container = container;
    this.tvSubscriptionText = tvSubscriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the row itself for bind; a true flag then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.settings_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSubscriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // container is the root cast, not a lookup, so only the text view can trigger the
      // missing-view path; a root that is not a ConstraintLayout throws ClassCastException here
      // instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvSubscriptionText;
      TextView tvSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionText == null) {
        break missingId;
      }

      return new SettingsSubscriptionItemBinding((ConstraintLayout) rootView, container,
          tvSubscriptionText);
    }
    // Only reachable with id equal to R.id.tvSubscriptionText, the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
