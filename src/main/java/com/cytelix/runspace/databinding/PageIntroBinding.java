/*
 * Binds the page_intro layout to thirteen required child views plus its ConstraintLayout root: a
 * nested ConstraintLayout clBackground, the Group groupImages, nine ImageViews and two TextViews.
 * inflate builds the view tree and passes it to bind. bind must find all thirteen or it throws, so
 * a returned binding never holds a null view. The holder is immutable, and getRoot gives the root
 * back for the caller to attach.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class PageIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found beneath the root, so it is a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * A ConstraintLayout Group helper view, looked up by id like any other child and just as
   * required.
   */
  @NonNull
  public final Group groupImages;

  @NonNull
  public final ImageView ivMainScreen;

  @NonNull
  public final ImageView ivScreen1;

  @NonNull
  public final ImageView ivScreen2;

  @NonNull
  public final ImageView ivScreen3;

  @NonNull
  public final ImageView ivScreen4;

  @NonNull
  public final ImageView ivScreen5;

  @NonNull
  public final ImageView ivScreen6;

  @NonNull
  public final ImageView ivScreen7;

  @NonNull
  public final ImageView ivScreen8;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; each argument is stored once in a final field.
   */
  private PageIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull Group groupImages,
      @NonNull ImageView ivMainScreen, @NonNull ImageView ivScreen1, @NonNull ImageView ivScreen2,
      @NonNull ImageView ivScreen3, @NonNull ImageView ivScreen4, @NonNull ImageView ivScreen5,
      @NonNull ImageView ivScreen6, @NonNull ImageView ivScreen7, @NonNull ImageView ivScreen8,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.groupImages = groupImages;
    this.ivMainScreen = ivMainScreen;
    this.ivScreen1 = ivScreen1;
    this.ivScreen2 = ivScreen2;
    this.ivScreen3 = ivScreen3;
    this.ivScreen4 = ivScreen4;
    this.ivScreen5 = ivScreen5;
    this.ivScreen6 = ivScreen6;
    this.ivScreen7 = ivScreen7;
    this.ivScreen8 = ivScreen8;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the next lines do it only when attachToParent is true,
    // which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thirteen lookups run in field order, and each sets id inside the call before searching.
    // The first null breaks out with id still naming that view, so if ivScreen3 and tvTitle were
    // both absent, the error would name ivScreen3.
    missingId: {
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id = R.id.clBackground);
      if (clBackground == null) {
        break missingId;
      }

      Group groupImages = ViewBindings.findChildViewById(rootView, id = R.id.groupImages);
      if (groupImages == null) {
        break missingId;
      }

      ImageView ivMainScreen = ViewBindings.findChildViewById(rootView, id = R.id.ivMainScreen);
      if (ivMainScreen == null) {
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

      ImageView ivScreen3 = ViewBindings.findChildViewById(rootView, id = R.id.ivScreen3);
      if (ivScreen3 == null) {
        break missingId;
      }

      ImageView ivScreen4 = ViewBindings.findChildViewById(rootView, id = R.id.ivScreen4);
      if (ivScreen4 == null) {
        break missingId;
      }

      ImageView ivScreen5 = ViewBindings.findChildViewById(rootView, id = R.id.ivScreen5);
      if (ivScreen5 == null) {
        break missingId;
      }

      ImageView ivScreen6 = ViewBindings.findChildViewById(rootView, id = R.id.ivScreen6);
      if (ivScreen6 == null) {
        break missingId;
      }

      ImageView ivScreen7 = ViewBindings.findChildViewById(rootView, id = R.id.ivScreen7);
      if (ivScreen7 == null) {
        break missingId;
      }

      ImageView ivScreen8 = ViewBindings.findChildViewById(rootView, id = R.id.ivScreen8);
      if (ivScreen8 == null) {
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

      // Runs only after all thirteen lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new PageIntroBinding((ConstraintLayout) rootView, clBackground, groupImages,
          ivMainScreen, ivScreen1, ivScreen2, ivScreen3, ivScreen4, ivScreen5, ivScreen6, ivScreen7,
          ivScreen8, tvSubtitle, tvTitle);
    }
    // getResourceName converts the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
