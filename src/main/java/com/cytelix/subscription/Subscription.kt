/*
 * Declares the public surface of the subscription module: two init paths, product and price
 * lookups, expired-user promotion detection, purchasing, restoring and syncing. Apart from the
 * fetcher getter and the initialization check, results come back through callbacks rather than
 * return values.
 */
package com.cytelix.subscription

import android.app.Activity
import android.content.Context

import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.core.OfferPrice
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.promotions.AvailableProductFetcher
import com.cytelix.subscription.promotions.ExpiredUserPromotion
import com.cytelix.subscription.promotions.SubsConfigData

interface Subscription {

    fun init(context: Context, config: SubscriptionConfig)

    /**
     * The readiness callback defaults to null, so callers may initialize from an initializer
     * without waiting for completion.
     */
    fun init(initializer: SubscriptionInitializer, onInitReady: (() -> Unit)? = null)

    fun getAvailableProducts(onReceived: (List<SubsConfigData>) -> Unit)

    fun getAvailableProductFetcher(): AvailableProductFetcher?

    fun isSubscriptionInitialized(): Boolean

    /**
     * The price callbacks are nullable, unlike the other callbacks here.
     */
    fun getSubscriptionPrices(productId: String, onReceived: ((List<OfferPrice>) -> Unit)?)

    fun getInAppPrices(productId: String, onReceived: ((List<OfferPrice>) -> Unit)?)

    fun detectDisplayPromotionForExpiredUser(
        context: Context,
        userUid: String?,
        forcePromotionPopup: Boolean = false,
        onDisplayPromotionDetected: (ExpiredUserPromotion) -> Unit
    )

    /**
     * userUid defaults to null, as in SharedSubscriptionPurchaseUseCase.execute.
     */
    fun buySubscription(activity: Activity, subscriptionItem: SubscriptionItem, userUid: String? = null, purchaseListener: PurchaseListener?)

    fun restoreSubs(context: Context, userUid: String? = null, onRestored: (List<PurchaseData>) -> Unit)

    /**
     * Unlike restoreSubs, this takes no Context or userUid.
     */
    fun restoreInApps(onRestored: (List<PurchaseData>) -> Unit)

    fun syncSubscriptions(context: Context, userUid: String?, onSyncFinished: (PurchaseDataResult) -> Unit)
}
