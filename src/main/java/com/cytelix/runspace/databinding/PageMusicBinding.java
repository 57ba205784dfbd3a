/*
 * Binds the page_music layout to five required children of its ConstraintLayout root: the
 * ImageViews ivBackground, ivScreen1 and ivScreen2, and the TextViews tvSubtitle and tvTitle. Both
 * inflate overloads end in bind, which either finds all five and returns an immutable holder or
 * throws, so a caller never sees a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class PageMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivScreen1;

  @NonNull
  public final ImageView ivScreen2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build one; each field is final and set once.
   */
  private PageMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivScreen1, @NonNull ImageView ivScreen2, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivScreen1 = ivScreen1;
    this.ivScreen2 = ivScreen2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToParent true needs a non-null parent, since
    // addView runs on it directly below.
    View root = inflater.inflate(R.layout.page_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ivBackground, ivScreen1, ivScreen2, tvSubtitle, then tvTitle. The first miss
    // breaks out with id set to that view's id: if ivScreen2 is absent, the message names
    // ivScreen2 and the later views are not checked.
    missingId: {
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id = R.id.ivBackground);
      if (ivBackground == null) {
        break missingId;
      }

      ImageView ivScreen1 = ViewBindings.findChildViewById(rootView, id = R.id.ivScreen1);
      if (ivScreen1 == null) {
        break missingId;
      }

      ImageView ivScreen2 = ViewBindings.findChildViewById(rootView, id = R.id.ivScreen2);
      if (ivScreen2 == null) {
        break missingId;
      }

      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.tvSubtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all five views are found; a root of another type throws
      // ClassCastException here.
      return new PageMusicBinding((ConstraintLayout) rootView, ivBackground, ivScreen1, ivScreen2,
          tvSubtitle, tvTitle);
    }
    // The id left by the failed lookup is turned into a resource name and thrown in a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
