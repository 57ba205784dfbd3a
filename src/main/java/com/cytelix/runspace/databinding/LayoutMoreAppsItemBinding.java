/*
 * Inflates or wraps the layout_more_apps_item layout and keeps a FrameLayout root with an
 * ImageView and a TextView. bind finds both by id, then casts the root, and throws naming the
 * first id it could not find.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class LayoutMoreAppsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id app_image. The field names differ from the snake_case ids, so searching the
   * layout for appImage finds nothing.
   */
  @NonNull
  public final ImageView appImage;

  @NonNull
  public final TextView txtAlert;

  private LayoutMoreAppsItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView appImage,
      @NonNull TextView txtAlert) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.txtAlert = txtAlert;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.layout_more_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreAppsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // If app_image is missing, txt_alert is never checked and the message names app_image.
      id = R.id.app_image;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.txt_alert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a wrong root type only shows up once
      // both children are found.
      return new LayoutMoreAppsItemBinding((FrameLayout) rootView, appImage, txtAlert);
    }
    // The message uses the resource name, such as package:id/txt_alert, not the field name
    // txtAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
