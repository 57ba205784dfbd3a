/*
 * Inflates or wraps the item_faq layout and keeps typed references to its ConstraintLayout root
 * and six child views. Both inflate overloads end in bind. bind looks up each child by id and
 * builds the object only when all of them are found. Otherwise it throws, naming the id that
 * failed. The fields are final, so one instance stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class ItemFaqBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, but only after all six
   * lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineVertical;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewContentBottomLine;

  @NonNull
  public final View viewTitleBottomLine;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ItemFaqBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLineVertical,
      @NonNull ImageView ivExpand, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View viewContentBottomLine, @NonNull View viewTitleBottomLine) {
    this.rootView = rootView;
    this.guideLineVertical = guideLineVertical;
    this.ivExpand = ivExpand;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewContentBottomLine = viewContentBottomLine;
    this.viewTitleBottomLine = viewTitleBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's XML attributes, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params of its type; attaching is done
    // by hand below. When attachToParent is true, parent must not be null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order and stop at the first null. If both ivExpand and tvTitle are
    // missing, only ivExpand is reported.
    missingId: {
      id = R.id.guideLineVertical;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null when the id is absent.
      Guideline guideLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVertical == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewContentBottomLine;
      View viewContentBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBottomLine == null) {
        break missingId;
      }

      id = R.id.viewTitleBottomLine;
      View viewTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBottomLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that isn't a ConstraintLayout fails
      // here with ClassCastException.
      return new ItemFaqBinding((ConstraintLayout) rootView, guideLineVertical, ivExpand, tvContent,
          tvTitle, viewContentBottomLine, viewTitleBottomLine);
    }
    // getResourceName gives a full name of the form package:id/tvTitle, which the message appends
    // after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
