/*
 * Wraps the view tree of the subscription screen layout in one object whose public final fields
 * point at its child views, so callers reach them without their own lookups. Callers either call
 * inflate, which builds the tree from R.layout.activity_subscription and hands it to bind, or call
 * bind on a tree built elsewhere. bind looks up every child by resource id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. When every child is found,
 * bind passes them all to the private constructor. Two of the children are wrapped again in
 * SubscriptionViewBinding objects rather than stored as plain views.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Top of the bound tree, read through getRoot; bind obtains it by casting the view it was given,
   * so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImgView;

  @NonNull
  public final Guideline guidelineVertical3;

  @NonNull
  public final Guideline guidelineVertical33;

  @NonNull
  public final Guideline guidelineVertical50;

  @NonNull
  public final Guideline guidelineVertical67;

  @NonNull
  public final ImageView label1ImageView;

  @NonNull
  public final TextView label1TextView;

  @NonNull
  public final ImageView label2ImageView;

  @NonNull
  public final TextView label2TextView;

  @NonNull
  public final ImageView label3ImageView;

  @NonNull
  public final TextView label3TextView;

  @NonNull
  public final TextView notesForUserFirstTextView;

  @NonNull
  public final TextView notesForUserSecondTextView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView promoTitleTextView;

  @NonNull
  public final TextView restorePurchasesTextView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final LinearLayout subscriptionItemsLayout;

  @NonNull
  public final ProgressBar subscriptionProgressBar;

  @NonNull
  public final TextView termsAndConditionsTextView;

  /**
   * Holds a nested binding, not a View: bind finds the child with this id and passes it to
   * SubscriptionViewBinding.bind, so the inner views of that block are reached through this
   * object.
   */
  @NonNull
  public final SubscriptionViewBinding threeMonthsSubscriptionLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvVerticalLine;

  @NonNull
  public final TextView tvVerticalLine1;

  /**
   * Built the same way as threeMonthsSubscriptionLayout but from the twelveMonthSubscriptionLayout
   * id, giving a second, separate nested binding.
   */
  @NonNull
  public final SubscriptionViewBinding twelveMonthSubscriptionLayout;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so each field
   * it sets is non-null for the object's lifetime; the argument order must match the order in
   * which bind passes them.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImgView, @NonNull Guideline guidelineVertical3,
      @NonNull Guideline guidelineVertical33, @NonNull Guideline guidelineVertical50,
      @NonNull Guideline guidelineVertical67, @NonNull ImageView label1ImageView,
      @NonNull TextView label1TextView, @NonNull ImageView label2ImageView,
      @NonNull TextView label2TextView, @NonNull ImageView label3ImageView,
      @NonNull TextView label3TextView, @NonNull TextView notesForUserFirstTextView,
      @NonNull TextView notesForUserSecondTextView, @NonNull TextView privacyPolicyTextView,
      @NonNull ProgressBar progressBar, @NonNull TextView promoTitleTextView,
      @NonNull TextView restorePurchasesTextView, @NonNull TextView subTitleTextView,
      @NonNull LinearLayout subscriptionItemsLayout, @NonNull ProgressBar subscriptionProgressBar,
      @NonNull TextView termsAndConditionsTextView,
      @NonNull SubscriptionViewBinding threeMonthsSubscriptionLayout,
      @NonNull TextView titleTextView, @NonNull TextView tvVerticalLine,
      @NonNull TextView tvVerticalLine1,
      @NonNull SubscriptionViewBinding twelveMonthSubscriptionLayout) {
    this.rootView = rootView;
    this.closeImgView = closeImgView;
    this.guidelineVertical3 = guidelineVertical3;
    this.guidelineVertical33 = guidelineVertical33;
    this.guidelineVertical50 = guidelineVertical50;
    this.guidelineVertical67 = guidelineVertical67;
    this.label1ImageView = label1ImageView;
    this.label1TextView = label1TextView;
    this.label2ImageView = label2ImageView;
    this.label2TextView = label2TextView;
    this.label3ImageView = label3ImageView;
    this.label3TextView = label3TextView;
    this.notesForUserFirstTextView = notesForUserFirstTextView;
    this.notesForUserSecondTextView = notesForUserSecondTextView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.progressBar = progressBar;
    this.promoTitleTextView = promoTitleTextView;
    this.restorePurchasesTextView = restorePurchasesTextView;
    this.subTitleTextView = subTitleTextView;
    this.subscriptionItemsLayout = subscriptionItemsLayout;
    this.subscriptionProgressBar = subscriptionProgressBar;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.threeMonthsSubscriptionLayout = threeMonthsSubscriptionLayout;
    this.titleTextView = titleTextView;
    this.tvVerticalLine = tvVerticalLine;
    this.tvVerticalLine1 = tvVerticalLine1;
    this.twelveMonthSubscriptionLayout = twelveMonthSubscriptionLayout;
  }

  /**
   * Returns the root with the narrower ConstraintLayout type, a covariant override the ViewBinding
   * interface allows, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the new root gets no layout parameters from a
   * parent, and placing getRoot() into a hierarchy is left to the caller.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it;
   * when false, parent may be null and only guides the inflater.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout root rather
    // than parent, while still taking layout parameters from parent; the attach, when asked for,
    // is done separately by addView.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in the order of the statements below and builds the
   * binding, so a tree from a different layout fails here rather than at a later field access.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Assigned just before each search, so when control leaves the labeled block it still holds
    // the id of the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path after it, and only a run in
    // which all lookups succeed reaches the return inside it. For example, if closeImgView is
    // found but guidelineVertical3 is not, id equals R.id.guidelineVertical3, that name goes into
    // the message, and later ids are never searched.
    missingId: {
      id = R.id.closeImgView;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the id; the result is assigned to the declared type without a check, so a view
      // of another class under the same id ends in a ClassCastException, not the missing-id
      // message.
      ImageView closeImgView = ViewBindings.findChildViewById(rootView, id);
      if (closeImgView == null) {
        break missingId;
      }

      id = R.id.guidelineVertical3;
      Guideline guidelineVertical3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical3 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical33;
      Guideline guidelineVertical33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical33 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical50;
      Guideline guidelineVertical50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical50 == null) {
        break missingId;
      }

      id = R.id.guidelineVertical67;
      Guideline guidelineVertical67 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical67 == null) {
        break missingId;
      }

      id = R.id.label1ImageView;
      ImageView label1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (label1ImageView == null) {
        break missingId;
      }

      id = R.id.label1TextView;
      TextView label1TextView = ViewBindings.findChildViewById(rootView, id);
      if (label1TextView == null) {
        break missingId;
      }

      id = R.id.label2ImageView;
      ImageView label2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (label2ImageView == null) {
        break missingId;
      }

      id = R.id.label2TextView;
      TextView label2TextView = ViewBindings.findChildViewById(rootView, id);
      if (label2TextView == null) {
        break missingId;
      }

      id = R.id.label3ImageView;
      ImageView label3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (label3ImageView == null) {
        break missingId;
      }

      id = R.id.label3TextView;
      TextView label3TextView = ViewBindings.findChildViewById(rootView, id);
      if (label3TextView == null) {
        break missingId;
      }

      id = R.id.notesForUserFirstTextView;
      TextView notesForUserFirstTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesForUserFirstTextView == null) {
        break missingId;
      }

      id = R.id.notesForUserSecondTextView;
      TextView notesForUserSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesForUserSecondTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promoTitleTextView;
      TextView promoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (promoTitleTextView == null) {
        break missingId;
      }

      id = R.id.restorePurchasesTextView;
      TextView restorePurchasesTextView = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesTextView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionItemsLayout;
      LinearLayout subscriptionItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItemsLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionProgressBar;
      ProgressBar subscriptionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgressBar == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      TextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.threeMonthsSubscriptionLayout;
      // Looked up as a plain View because only the id's presence is checked here; its own children
      // are resolved by the nested binding on the next line.
      View threeMonthsSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthsSubscriptionLayout == null) {
        break missingId;
      }
      // This nested bind runs before titleTextView and the ids after it are searched, so any
      // exception it throws leaves this method ahead of those lookups.
      SubscriptionViewBinding _threeMonthsSubscriptionLayout = SubscriptionViewBinding.bind(threeMonthsSubscriptionLayout);

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvVerticalLine;
      TextView tvVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalLine == null) {
        break missingId;
      }

      id = R.id.tvVerticalLine1;
      TextView tvVerticalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalLine1 == null) {
        break missingId;
      }

      id = R.id.twelveMonthSubscriptionLayout;
      View twelveMonthSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (twelveMonthSubscriptionLayout == null) {
        break missingId;
      }
      SubscriptionViewBinding _twelveMonthSubscriptionLayout = SubscriptionViewBinding.bind(twelveMonthSubscriptionLayout);

      // Reached only when all lookups returned non-null; the cast of rootView happens here, so a
      // root of another class throws ClassCastException even though every child was found.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, closeImgView,
          guidelineVertical3, guidelineVertical33, guidelineVertical50, guidelineVertical67,
          label1ImageView, label1TextView, label2ImageView, label2TextView, label3ImageView,
          label3TextView, notesForUserFirstTextView, notesForUserSecondTextView, privacyPolicyTextView,
          progressBar, promoTitleTextView, restorePurchasesTextView, subTitleTextView,
          subscriptionItemsLayout, subscriptionProgressBar, termsAndConditionsTextView,
          _threeMonthsSubscriptionLayout, titleTextView, tvVerticalLine, tvVerticalLine1,
          _twelveMonthSubscriptionLayout);
    }
    // Turns the numeric id left in id into its full resource name, so the message identifies the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
