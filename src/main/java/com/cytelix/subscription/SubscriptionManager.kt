/*
 * The public singleton implements Subscription. Every member passes its arguments unchanged to
 * InternalSubscriptionManager, so state, threading and results come from there. It covers setup,
 * buying, restoring subscriptions and in-app purchases, syncing, detecting promotions for expired
 * users, price lookups and available products.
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

object SubscriptionManager : Subscription {
    override fun isSubscriptionInitialized(): Boolean =
        InternalSubscriptionManager.isSubscriptionInitialized()

    /**
     * This overload takes a SubscriptionInitializer plus an optional ready callback, unlike the
     * context/config overload below.
     */
    override fun init(initializer: SubscriptionInitializer, onInitReady: (() -> Unit)?) {
        InternalSubscriptionManager.init(
            initializer = initializer,
            onInitReady = onInitReady
        )
    }

    /**
     * SubscriptionInitializer.runWithInitCheck calls this overload with the context and config its
     * subclass provides.
     */
    override fun init(context: Context, config: SubscriptionConfig) {
        InternalSubscriptionManager.init(
            context = context,
            config = config
        )
    }

    /**
     * The Activity hosts the purchase flow. The nullable user uid and listener are handed on
     * exactly as given.
     */
    override fun buySubscription(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        userUid: String?,
        purchaseListener: PurchaseListener?
    ) {
        InternalSubscriptionManager.buySubscription(
            activity =activity,
            subscriptionItem = subscriptionItem,
            userUid = userUid,
            purchaseListener = purchaseListener
        )
    }

    /**
     * The restored purchases come back as a list of PurchaseData through onRestored, and the user
     * uid may be null.
     */
    override fun restoreSubs(
        context: Context,
        userUid: String?,
        onRestored: (List<PurchaseData>) -> Unit
    ) {
        InternalSubscriptionManager.restoreSubs(
            context = context,
            userUid = userUid,
            onRestored = onRestored
        )
    }

    /**
     * Unlike restoreSubs, this takes no context or user uid, only the callback.
     */
    override fun restoreInApps(onRestored: (List<PurchaseData>) -> Unit) {
        InternalSubscriptionManager.restoreInApps(onRestored)
    }

    /**
     * The sync reports a single PurchaseDataResult rather than the plain list the restore calls
     * return.
     */
    override fun syncSubscriptions(
        context: Context,
        userUid: String?,
        onSyncFinished: (PurchaseDataResult) -> Unit
    ) {
        InternalSubscriptionManager.syncSubscriptions(
            context = context,
            userUid = userUid,
            onSyncFinished = onSyncFinished
        )
    }

    /**
     * forcePromotionPopup is passed through untouched, and any detected promotion arrives as an
     * ExpiredUserPromotion.
     */
    override fun detectDisplayPromotionForExpiredUser(
        context: Context,
        userUid: String?,
        forcePromotionPopup: Boolean,
        onDisplayPromotionDetected: (ExpiredUserPromotion) -> Unit
    ) {
        InternalSubscriptionManager.detectDisplayPromotionForExpiredUser(
            context = context,
            userUid = userUid,
            forcePromotionPopup = forcePromotionPopup,
            onDisplayPromotionDetected = onDisplayPromotionDetected
        )
    }

    /**
     * The callback is nullable, so a caller may trigger the lookup without receiving the offer
     * prices.
     */
    override fun getSubscriptionPrices(
        productId: String,
        onReceived: ((List<OfferPrice>) -> Unit)?
    ) {
        InternalSubscriptionManager.getSubscriptionPrices(productId, onReceived)
    }

    override fun getInAppPrices(productId: String, onReceived: ((List<OfferPrice>) -> Unit)?) {
        InternalSubscriptionManager.getInAppPrices(productId, onReceived)
    }

    /**
     * The callback receives a list of SubsConfigData, which is the same data type the promotions
     * package uses.
     */
    override fun getAvailableProducts(onReceived: (List<SubsConfigData>) -> Unit) {
        InternalSubscriptionManager.getAvailableProducts(onReceived)
    }

    /**
     * The internal manager returns whatever fetcher it holds, and the result may be null.
     */
    override fun getAvailableProductFetcher(): AvailableProductFetcher? =
        InternalSubscriptionManager.getAvailableProductFetcher()
}
