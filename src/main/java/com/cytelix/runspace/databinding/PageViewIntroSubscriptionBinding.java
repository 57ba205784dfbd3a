/*
 * Holds typed references to the children of the page_view_intro_subscription layout, including a
 * horizontal scroll view, three text views and two nested subscription bindings. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up every required child id in
 * a fixed order, wraps the two subscription children with FitnessPlansSubscriptionViewBinding, and
 * only then calls the private constructor. The first absent child stops bind with a
 * NullPointerException naming that id, so callers never get a binding with a missing field.
 */
package com.cytelix.runspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class PageViewIntroSubscriptionBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout there; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerPrivacyPolicyTermsOfService;

  @NonNull
  public final View dividerRestorePurchasePrivacyPolicy;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Group groupSubscription;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCup;

  /**
   * Holds a nested binding rather than a View: bind finds the child by id and wraps it with
   * FitnessPlansSubscriptionViewBinding.bind before it is stored.
   */
  @NonNull
  public final FitnessPlansSubscriptionViewBinding layout12MonthsSubscription;

  @NonNull
  public final FitnessPlansSubscriptionViewBinding layoutThreeMonthsSubscription;

  @NonNull
  public final HorizontalScrollView scrollViewBackground;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout subscriptionItemsLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRestorePurchases;

  @NonNull
  public final TextView tvTermsOfServices;

  @NonNull
  public final View viewSubscriptionBackground;

  /**
   * Private, so every instance comes out of bind after all its lookups succeed; the arguments are
   * stored as given.
   */
  private PageViewIntroSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerPrivacyPolicyTermsOfService,
      @NonNull View dividerRestorePurchasePrivacyPolicy, @NonNull TextView firstText,
      @NonNull Group groupSubscription, @NonNull Guideline guidelineCenterVertical,
      @NonNull ImageView ivBackground, @NonNull ImageView ivCup,
      @NonNull FitnessPlansSubscriptionViewBinding layout12MonthsSubscription,
      @NonNull FitnessPlansSubscriptionViewBinding layoutThreeMonthsSubscription,
      @NonNull HorizontalScrollView scrollViewBackground, @NonNull TextView secondText,
      @NonNull LinearLayout subscriptionItemsLayout, @NonNull TextView thirdText,
      @NonNull TextView tvFooter, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRestorePurchases, @NonNull TextView tvTermsOfServices,
      @NonNull View viewSubscriptionBackground) {
    this.rootView = rootView;
    this.dividerPrivacyPolicyTermsOfService = dividerPrivacyPolicyTermsOfService;
    this.dividerRestorePurchasePrivacyPolicy = dividerRestorePurchasePrivacyPolicy;
    this.firstText = firstText;
    this.groupSubscription = groupSubscription;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.ivBackground = ivBackground;
    this.ivCup = ivCup;
    this.layout12MonthsSubscription = layout12MonthsSubscription;
    this.layoutThreeMonthsSubscription = layoutThreeMonthsSubscription;
    this.scrollViewBackground = scrollViewBackground;
    this.secondText = secondText;
    this.subscriptionItemsLayout = subscriptionItemsLayout;
    this.thirdText = thirdText;
    this.tvFooter = tvFooter;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestorePurchases = tvRestorePurchases;
    this.tvTermsOfServices = tvTermsOfServices;
    this.viewSubscriptionBackground = viewSubscriptionBackground;
  }

  /**
   * Returns the exact root passed to bind, typed as ConstraintLayout to spare callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflated root is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static PageViewIntroSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewIntroSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false gives the root layout params built from the parent
    // without attaching it. The explicit addView below then decides attachment.
    View root = inflater.inflate(R.layout.page_view_intro_subscription, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id below. A found view whose class does
   * not match its local type throws ClassCastException at the assignment, before the null check
   * runs.
   */
  @NonNull
  public static PageViewIntroSubscriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order. With firstText and thirdText both absent, the error names
      // firstText, because it is checked earlier.
      id = R.id.dividerPrivacyPolicyTermsOfService;
      // findChildViewById searches the descendants of rootView; a null result means the id is not
      // present below it.
      View dividerPrivacyPolicyTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrivacyPolicyTermsOfService == null) {
        break missingId;
      }

      id = R.id.dividerRestorePurchasePrivacyPolicy;
      View dividerRestorePurchasePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (dividerRestorePurchasePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.groupSubscription;
      Group groupSubscription = ViewBindings.findChildViewById(rootView, id);
      if (groupSubscription == null) {
        break missingId;
      }

      id = R.id.guidelineCenterVertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivCup;
      ImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      id = R.id.layout12MonthsSubscription;
      View layout12MonthsSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layout12MonthsSubscription == null) {
        break missingId;
      }
      // Wrapping happens right after the view is found and checked. An exception from
      // FitnessPlansSubscriptionViewBinding.bind therefore comes out ahead of any later missing-id
      // error.
      FitnessPlansSubscriptionViewBinding binding_layout12MonthsSubscription = FitnessPlansSubscriptionViewBinding.bind(layout12MonthsSubscription);

      id = R.id.layoutThreeMonthsSubscription;
      View layoutThreeMonthsSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutThreeMonthsSubscription == null) {
        break missingId;
      }
      // Built the same way as the 12-month child: find by id, check for null, then wrap.
      FitnessPlansSubscriptionViewBinding binding_layoutThreeMonthsSubscription = FitnessPlansSubscriptionViewBinding.bind(layoutThreeMonthsSubscription);

      id = R.id.scrollViewBackground;
      // Typed as HorizontalScrollView, so the view found under this id must be one, or the
      // assignment fails with ClassCastException.
      HorizontalScrollView scrollViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewBackground == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.subscriptionItemsLayout;
      LinearLayout subscriptionItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItemsLayout == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      id = R.id.tvTermsOfServices;
      TextView tvTermsOfServices = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfServices == null) {
        break missingId;
      }

      id = R.id.viewSubscriptionBackground;
      View viewSubscriptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscriptionBackground == null) {
        break missingId;
      }

      // Reached only when all lookups above returned views; the cast here needs rootView to be a
      // ConstraintLayout.
      return new PageViewIntroSubscriptionBinding((ConstraintLayout) rootView,
          dividerPrivacyPolicyTermsOfService, dividerRestorePurchasePrivacyPolicy, firstText,
          groupSubscription, guidelineCenterVertical, ivBackground, ivCup,
          binding_layout12MonthsSubscription, binding_layoutThreeMonthsSubscription,
          scrollViewBackground, secondText, subscriptionItemsLayout, thirdText, tvFooter,
          tvPrivacyPolicy, tvRestorePurchases, tvTermsOfServices, viewSubscriptionBackground);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the missing child's full name, such as one ending in id/secondText.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing a required child fails as the binding is built, not
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
