/*
 * Holds typed references to the children of the page_view_challenge layout, so callers can reach
 * them without doing their own id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each required child id in a fixed order and wraps the two
 * subscription children with FitnessPlansSubscriptionViewBinding. Only after all of that does it
 * call the private constructor. If any child is absent, bind throws a NullPointerException naming
 * the first missing id, so no partly filled binding is ever returned.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytelix.runspace.R;

public final class PageViewChallengeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSeeMore;

  @NonNull
  public final View dividerPrivacyPolicyTermsOfService;

  @NonNull
  public final View dividerRestorePurchasePrivacyPolicy;

  @NonNull
  public final Group groupBottomActions;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final ImageView iv100Pushups;

  @NonNull
  public final ImageView iv200Situps;

  @NonNull
  public final ImageView iv200Squats;

  @NonNull
  public final ImageView iv20Pullups;

  @NonNull
  public final ImageView iv7Minutes;

  @NonNull
  public final ImageView ivAppScreens;

  /**
   * Holds a nested binding rather than a raw View: bind first finds the child by id, then wraps it
   * with FitnessPlansSubscriptionViewBinding.bind before storing it here.
   */
  @NonNull
  public final FitnessPlansSubscriptionViewBinding layout12MonthsSubscription;

  @NonNull
  public final FitnessPlansSubscriptionViewBinding layoutThreeMonthsSubscription;

  @NonNull
  public final LinearLayout subscriptionItemsLayout;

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
   * Private, so the checks in bind are the only way to get an instance; each argument is stored as
   * passed, with no further checks.
   */
  private PageViewChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSeeMore,
      @NonNull View dividerPrivacyPolicyTermsOfService,
      @NonNull View dividerRestorePurchasePrivacyPolicy, @NonNull Group groupBottomActions,
      @NonNull Guideline guidelineCenterVertical, @NonNull ImageView iv100Pushups,
      @NonNull ImageView iv200Situps, @NonNull ImageView iv200Squats, @NonNull ImageView iv20Pullups,
      @NonNull ImageView iv7Minutes, @NonNull ImageView ivAppScreens,
      @NonNull FitnessPlansSubscriptionViewBinding layout12MonthsSubscription,
      @NonNull FitnessPlansSubscriptionViewBinding layoutThreeMonthsSubscription,
      @NonNull LinearLayout subscriptionItemsLayout, @NonNull TextView tvFooter,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRestorePurchases,
      @NonNull TextView tvTermsOfServices, @NonNull View viewSubscriptionBackground) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
    this.dividerPrivacyPolicyTermsOfService = dividerPrivacyPolicyTermsOfService;
    this.dividerRestorePurchasePrivacyPolicy = dividerRestorePurchasePrivacyPolicy;
    this.groupBottomActions = groupBottomActions;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.iv100Pushups = iv100Pushups;
    this.iv200Situps = iv200Situps;
    this.iv200Squats = iv200Squats;
    this.iv20Pullups = iv20Pullups;
    this.iv7Minutes = iv7Minutes;
    this.ivAppScreens = ivAppScreens;
    this.layout12MonthsSubscription = layout12MonthsSubscription;
    this.layoutThreeMonthsSubscription = layoutThreeMonthsSubscription;
    this.subscriptionItemsLayout = subscriptionItemsLayout;
    this.tvFooter = tvFooter;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestorePurchases = tvRestorePurchases;
    this.tvTermsOfServices = tvTermsOfServices;
    this.viewSubscriptionBackground = viewSubscriptionBackground;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout type, so callers need no
   * cast to reach the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root stays detached and takes no layout params from any parent.
   */
  @NonNull
  public static PageViewChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent lets the inflater build layout
    // params from that parent while keeping the root detached. Attaching then happens only in the
    // explicit step below.
    View root = inflater.inflate(R.layout.page_view_challenge, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every id below. Each found view must also match
   * its declared local type, or the assignment throws ClassCastException before any null check is
   * reached.
   */
  @NonNull
  public static PageViewChallengeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Ids are checked in this order. If btnSeeMore and tvFooter are both absent, the error names
      // btnSeeMore, because it is reached first.
      id = R.id.btnSeeMore;
      // findChildViewById searches below rootView for the id; null means no such descendant
      // exists.
      Button btnSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.dividerPrivacyPolicyTermsOfService;
      View dividerPrivacyPolicyTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrivacyPolicyTermsOfService == null) {
        break missingId;
      }

      id = R.id.dividerRestorePurchasePrivacyPolicy;
      View dividerRestorePurchasePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (dividerRestorePurchasePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.groupBottomActions;
      Group groupBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomActions == null) {
        break missingId;
      }

      id = R.id.guidelineCenterVertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.iv100Pushups;
      ImageView iv100Pushups = ViewBindings.findChildViewById(rootView, id);
      if (iv100Pushups == null) {
        break missingId;
      }

      id = R.id.iv200Situps;
      ImageView iv200Situps = ViewBindings.findChildViewById(rootView, id);
      if (iv200Situps == null) {
        break missingId;
      }

      id = R.id.iv200Squats;
      ImageView iv200Squats = ViewBindings.findChildViewById(rootView, id);
      if (iv200Squats == null) {
        break missingId;
      }

      id = R.id.iv20Pullups;
      ImageView iv20Pullups = ViewBindings.findChildViewById(rootView, id);
      if (iv20Pullups == null) {
        break missingId;
      }

      id = R.id.iv7Minutes;
      ImageView iv7Minutes = ViewBindings.findChildViewById(rootView, id);
      if (iv7Minutes == null) {
        break missingId;
      }

      id = R.id.ivAppScreens;
      ImageView ivAppScreens = ViewBindings.findChildViewById(rootView, id);
      if (ivAppScreens == null) {
        break missingId;
      }

      id = R.id.layout12MonthsSubscription;
      View layout12MonthsSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layout12MonthsSubscription == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found. Any exception from
      // FitnessPlansSubscriptionViewBinding.bind therefore surfaces before the later ids are even
      // looked up.
      FitnessPlansSubscriptionViewBinding binding_layout12MonthsSubscription = FitnessPlansSubscriptionViewBinding.bind(layout12MonthsSubscription);

      id = R.id.layoutThreeMonthsSubscription;
      View layoutThreeMonthsSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutThreeMonthsSubscription == null) {
        break missingId;
      }
      FitnessPlansSubscriptionViewBinding binding_layoutThreeMonthsSubscription = FitnessPlansSubscriptionViewBinding.bind(layoutThreeMonthsSubscription);

      id = R.id.subscriptionItemsLayout;
      LinearLayout subscriptionItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItemsLayout == null) {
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

      // Reached only when every lookup above returned a view; this is the point where the cast
      // needs rootView to be a ConstraintLayout.
      return new PageViewChallengeBinding((ConstraintLayout) rootView, btnSeeMore,
          dividerPrivacyPolicyTermsOfService, dividerRestorePurchasePrivacyPolicy, groupBottomActions,
          guidelineCenterVertical, iv100Pushups, iv200Situps, iv200Squats, iv20Pullups, iv7Minutes,
          ivAppScreens, binding_layout12MonthsSubscription, binding_layoutThreeMonthsSubscription,
          subscriptionItemsLayout, tvFooter, tvPrivacyPolicy, tvRestorePurchases, tvTermsOfServices,
          viewSubscriptionBackground);
    }
    // id still holds the value set just before the failed lookup, so this resolves the missing
    // child's full name in the form package:id/entry, for example ending in id/tvFooter.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required child fail where the binding is created,
    // not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
