/*
 * Declares the in-app side of billing: buying an item, restoring owned in-app purchases, reading
 * ownership synchronously or after a restore, and fetching product details.
 */
package com.cytelix.subscription.billing

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cytelix.subscription.SubscriptionItem
import com.cytelix.subscription.billing.api.BillingPurchasesData

interface BillingInApp {

    fun buyInAppItem(
        activity: Activity,
        inAppItem: SubscriptionItem,
        purchaseListener: PurchaseListener? = null,
    )

    fun restoreInApps(onReceived: ((List<Purchase>) -> Unit)?)

    fun hasInAppAsync(onReceived: ((BillingPurchasesData) -> Unit)?)

    /**
     * Synchronous counterpart of hasInAppAsync.
     */
    fun hasInApp(): BillingPurchasesData

    fun getInAppProductDetails(productId: String, onReceived: ((ProductDetails?) -> Unit)?)

}
