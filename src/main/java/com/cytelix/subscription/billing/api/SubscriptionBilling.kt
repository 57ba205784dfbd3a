package com.cytelix.subscription.billing.api

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cytelix.subscription.SubscriptionItem
import com.cytelix.subscription.billing.Billing
import com.cytelix.subscription.billing.BillingComponent
import com.cytelix.subscription.billing.BillingCore
import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.core.ComponentInitializerChecker

/**
 * This class provides the API implementation for managing subscriptions and in-app
 * billing. It utilizes Google Play Billing service for handling purchases, subscription
 * management, and restoring purchases.

 * The class is implemented as a singleton to ensure a single instance throughout
 * the application's lifecycle.
 *
 * @see [BillingComponent] for details on the underlying implementation of the Billing
 *      interface.
 */
object SubscriptionBilling : Billing, ComponentInitializerChecker {
    /**
     * Stays unset until init runs; every member below forwards to it, so calling any of them first
     * throws UninitializedPropertyAccessException. Callers can guard with isInitialized.
     */
    private lateinit var billing: Billing

    /**
     * Initialize the billing with the given context.
     *
     * @param context The context associated with the app.
     */
    fun init(context: Context) {
        // Each call builds a fresh BillingComponent and BillingCore and replaces the previous one,
        // so calling init again drops the earlier instance and any state it held.
        billing = BillingComponent(BillingCore(context))
    }

    /**
     * Check if the billing is initialized.
     *
     * @return true if initialized, false otherwise.
     */
    override fun isInitialized(): Boolean = ::billing.isInitialized

    /**
     * Buy a subscription item.
     *
     * @param activity The activity initiating the purchase.
     * @param subscriptionItem The subscription item to be purchased.
     * @param purchaseListener The listener for handling purchase events.
     */
    override fun buySubscriptionItem(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        purchaseListener: PurchaseListener?
    ) {
        // Pure delegation: the listener is passed through as given, and a null listener is left
        // for the underlying Billing to handle.
        billing.buySubscriptionItem(
            activity = activity,
            subscriptionItem = subscriptionItem,
            purchaseListener = purchaseListener
        )
    }

    /**
     * Buy an in-app item.
     *
     * @param activity The activity initiating the purchase.
     * @param inAppItem The subscription item to be purchased.
     * @param purchaseListener The listener for handling purchase events.
     */
    override fun buyInAppItem(
        activity: Activity,
        inAppItem: SubscriptionItem,
        purchaseListener: PurchaseListener?
    ) {
        billing.buyInAppItem(
            activity = activity,
            inAppItem = inAppItem,
            purchaseListener = purchaseListener
        )
    }

    /**
     * Restore subscriptions.
     *
     * @param onReceived Callback function to be invoked when receiving the
     *                   restored subscriptions.
     */
    override fun restoreSubs(onReceived: ((List<Purchase>) -> Unit)?) {
        // The callback is nullable and forwarded untouched; whether a null callback still triggers
        // the query is decided by the delegate.
        billing.restoreSubs(onReceived)
    }

    /**
     * Restore subscription history.
     *
     * @param onReceived Callback function to be invoked when receiving the restored
     *                   subscription history.
     */
    override fun restoreSubsHistory(onReceived: ((List<Purchase>) -> Unit)?) {
        billing.restoreSubsHistory(onReceived)
    }

    /**
     * Restore in-app purchases.
     *
     * @param onReceived Callback function to be invoked when receiving the restored
     *                   in-app purchases.
     */
    override fun restoreInApps(onReceived: ((List<Purchase>) -> Unit)?) {
        billing.restoreInApps(onReceived)
    }

    /**
     * Check if the user has in-app purchases asynchronously.
     *
     * @param onReceived Callback function to be invoked when receiving the
     *                   information about whether the user has in-app purchases.
     */
    override fun hasInAppAsync(onReceived: ((BillingPurchasesData) -> Unit)?) {
        // Async variant of hasInApp; the result arrives through the callback rather than as a
        // return value.
        billing.hasInAppAsync(onReceived)
    }

    /**
     * Check if the user has in-app purchases.
     *
     * @return BillingPurchasesData containing information about whether the user
     * has in-app purchases.
     */
    override fun hasInApp(): BillingPurchasesData {
        // Synchronous variant; it returns whatever BillingPurchasesData the delegate builds, so
        // this object adds no defaults of its own.
        return billing.hasInApp()
    }

    /**
     * Get product details for an in-app purchase.
     *
     * @param productId The ID of the in-app purchase product
     * @param onReceived Callback function to be invoked when receiving the
     *                   product details.
     */
    override fun getInAppProductDetails(productId: String, onReceived: ((ProductDetails?) -> Unit)?) {
        billing.getInAppProductDetails(productId, onReceived)
    }

    /**
     * Restore both subscriptions and in-app purchases.
     *
     * @param onSubsReceived Callback function to be invoked when receiving the
     *                       restored subscriptions.
     * @param onInAppReceived Callback function to be invoked when receiving the
     *                        restored in-app purchases.
     */
    override fun restorePurchases(
        onSubsReceived: ((List<Purchase>) -> Unit)?,
        onInAppReceived: ((List<Purchase>) -> Unit)?
    ) {
        // Both callbacks go to a single delegate call, so the order and threading of the
        // subscription and in-app results depend on the delegate.
        billing.restorePurchases(onSubsReceived, onInAppReceived)
    }

    /**
     * Check if the user has subscriptions asynchronously.
     *
     * @param onReceived Callback function to be invoked when receiving the
     *                   information about whether the user has subscriptions.
     */
    override fun hasSubscriptionAsync(onReceived: ((BillingPurchasesData) -> Unit)?) {
        billing.hasSubscriptionAsync(onReceived)
    }

    /**
     * Check if the user has subscriptions.
     *
     * @return BillingPurchasesData containing information about whether the user
     * has subscriptions.
     */
    override fun hasSubscription(): BillingPurchasesData {
        return billing.hasSubscription()
    }

    /**
     * Get product details for a subscription purchase.
     *
     * @param productId The ID of the subscription purchase product.
     * @param onReceived Callback function to be invoked when receiving the
     *                   product details.
     */
    override fun getSubscriptionProductDetails(
        productId: String,
        onReceived: ((ProductDetails?) -> Unit)?
    ) {
        // Named arguments keep productId and onReceived bound to the right parameters if the
        // interface order changes.
        billing.getSubscriptionProductDetails(
            productId = productId,
            onReceived = onReceived
        )
    }


    /**
     * Check if the billing client is connected.
     *
     * @return true if the billing client is connected, false otherwise.
     */
    override fun isBillingClientConnected(): Boolean = billing.isBillingClientConnected()

}
