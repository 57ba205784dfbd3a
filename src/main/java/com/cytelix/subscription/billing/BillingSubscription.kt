/*
 * Declares the subscription side of billing plus a readiness check. It covers buying, restoring
 * current subscriptions and history, reading ownership and fetching product details, with results
 * delivered through nullable callbacks.
 */
package com.cytelix.subscription.billing

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cytelix.subscription.SubscriptionItem
import com.cytelix.subscription.billing.api.BillingPurchasesData

interface BillingSubscription {

    fun isBillingClientConnected(): Boolean

    fun buySubscriptionItem(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        purchaseListener: PurchaseListener? = null,
    )

    fun restoreSubs(onReceived: ((List<Purchase>) -> Unit)?)

    /**
     * Restores subscription purchase history, separately from restoreSubs.
     */
    fun restoreSubsHistory(onReceived: ((List<Purchase>) -> Unit)?)

    fun hasSubscriptionAsync(onReceived: ((BillingPurchasesData) -> Unit)?)

    fun hasSubscription(): BillingPurchasesData

    fun getSubscriptionProductDetails(productId: String, onReceived: ((ProductDetails?) -> Unit)?)

}
