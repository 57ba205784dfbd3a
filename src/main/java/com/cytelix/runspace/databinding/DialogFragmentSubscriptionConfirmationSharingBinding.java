/*
 * Binds the views of the subscription confirmation sharing dialog layout to typed fields, so
 * callers reach them without their own lookups. A caller either calls inflate, which builds the
 * layout and passes its root to bind, or calls bind on a view tree it already has. bind looks up
 * each required child by id and throws on the first one it cannot find. A returned object
 * therefore always holds the root plus all eight child views.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class DialogFragmentSubscriptionConfirmationSharingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ConstraintLayout type
   * that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once in the constructor from a lookup already checked
   * for null, so callers can use it without null checks.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDialogImage;

  @NonNull
  public final ImageView ivDialogImageWide;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvDialogSecondSubtitle;

  @NonNull
  public final TextView tvDialogSubtitle;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has verified every argument
   * before calling this.
   */
  private DialogFragmentSubscriptionConfirmationSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivClose, @NonNull ImageView ivDialogImage,
      @NonNull ImageView ivDialogImageWide, @NonNull LinearLayout layoutTop,
      @NonNull TextView tvDialogSecondSubtitle, @NonNull TextView tvDialogSubtitle,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivClose = ivClose;
    this.ivDialogImage = ivDialogImage;
    this.ivDialogImageWide = ivDialogImageWide;
    this.layoutTop = layoutTop;
    this.tvDialogSecondSubtitle = tvDialogSecondSubtitle;
    this.tvDialogSubtitle = tvDialogSubtitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSubscriptionConfirmationSharingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to take layout params from, and nothing
    // attaches the root; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSubscriptionConfirmationSharingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it while the add happens in the step below. attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_subscription_confirmation_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflating and binding report a missing view the same way.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSubscriptionConfirmationSharingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return. id still holds
    // the id that failed, so the message names the first missing view in lookup order. For
    // example, if btnContinue is found but ivClose is not, the break happens with id equal to
    // R.id.ivClose.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogImage;
      ImageView ivDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImage == null) {
        break missingId;
      }

      id = R.id.ivDialogImageWide;
      ImageView ivDialogImageWide = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImageWide == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tvDialogSecondSubtitle;
      TextView tvDialogSecondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSecondSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogSubtitle;
      TextView tvDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new DialogFragmentSubscriptionConfirmationSharingBinding((ConstraintLayout) rootView,
          btnContinue, ivClose, ivDialogImage, ivDialogImageWide, layoutTop,
          tvDialogSecondSubtitle, tvDialogSubtitle, tvDialogTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
