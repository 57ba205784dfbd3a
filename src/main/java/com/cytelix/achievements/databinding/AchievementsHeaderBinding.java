/*
 * Holds typed references to the views of an inflated header layout. The root is exposed both
 * through getRoot and as the public header field. inflate produces the root and passes it to bind,
 * or bind is called on an existing root. bind resolves seven child ids in order and throws naming
 * the first one absent. Otherwise it builds the object, and the references then stay fixed.
 */
package com.cytelix.achievements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.achievements.R;

public final class AchievementsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields are ConstraintLayout Group helpers. A Group applies its visibility and elevation
   * to the views it references, and both are required by bind.
   */
  @NonNull
  public final Group groupLoggedIn;

  @NonNull
  public final Group groupSync;

  /**
   * header is not a separate child: bind assigns it the root itself, so header and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final TextView tvLoggedIn;

  @NonNull
  public final TextView tvSync;

  private AchievementsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLoggedIn, @NonNull Group groupSync, @NonNull ConstraintLayout header,
      @NonNull ImageView ivClose, @NonNull ImageView ivInfo, @NonNull ImageView ivSync,
      @NonNull TextView tvLoggedIn, @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.groupLoggedIn = groupLoggedIn;
    this.groupSync = groupSync;
    this.header = header;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.ivSync = ivSync;
    this.tvLoggedIn = tvLoggedIn;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters. attachToParent set to
    // true therefore requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.achievements_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementsHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Only a break leaves this block without returning, and id then names the first missing view.
    // Example: if ivInfo and tvSync are absent, the lookups of groupLoggedIn, groupSync and
    // ivClose succeed, and ivInfo is reported.
    missingId: {
      id = R.id.groupLoggedIn;
      Group groupLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (groupLoggedIn == null) {
        break missingId;
      }

      id = R.id.groupSync;
      Group groupSync = ViewBindings.findChildViewById(rootView, id);
      if (groupSync == null) {
        break missingId;
      }

      // This step has no lookup and cannot take the missing-view path. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before ivClose is checked.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivSync;
      ImageView ivSync = ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.tvLoggedIn;
      TextView tvLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedIn == null) {
        break missingId;
      }

      id = R.id.tvSync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      // The first and fourth arguments are the same root object.
      return new AchievementsHeaderBinding((ConstraintLayout) rootView, groupLoggedIn, groupSync,
          header, ivClose, ivInfo, ivSync, tvLoggedIn, tvSync);
    }
    // getResourceName turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
