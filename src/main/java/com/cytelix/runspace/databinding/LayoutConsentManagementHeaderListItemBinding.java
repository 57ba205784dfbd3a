/*
 * Wraps the layout_consent_management_header_list_item layout: a FrameLayout root holding one
 * TextView. Either inflate overload ends in bind, which finds the TextView by id and throws,
 * naming that id, when it is absent.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class LayoutConsentManagementHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTextView;

  private LayoutConsentManagementHeaderListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsentManagementHeaderListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsentManagementHeaderListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. It must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_consent_management_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsentManagementHeaderListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.contentTextView;
      // Searches only below the root. A null result jumps to the throw with id still holding
      // contentTextView's id.
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // A root that isn't a FrameLayout fails here with ClassCastException, after the lookup has
      // passed.
      return new LayoutConsentManagementHeaderListItemBinding((FrameLayout) rootView,
          contentTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
