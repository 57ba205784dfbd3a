/*
 * Acts as the single entry point for subscription operations by routing each public call to a
 * lazily created use case. Every call except `getAvailableProductFetcher` goes through
 * `runWithInitCheck`, which either runs the real work on the main thread or calls a fallback that
 * returns an error, empty lists or a negative result. Setup has two paths: `init(Context,
 * SubscriptionConfig)` stores the config and prepares billing, the validator and the promo use
 * case. `init(SubscriptionInitializer, ...)` stores an initializer, which then gates every call
 * together with a billing-connection check.
 */
package com.cytelix.subscription

import android.app.Activity
import android.content.Context
import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.billing.api.SubscriptionBilling
import com.cytelix.subscription.core.ComponentInitializerChecker
import com.cytelix.subscription.core.OfferPrice
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.postOnMainThread
import com.cytelix.subscription.promotions.ExpiredUserPromotion
import com.cytelix.subscription.promotions.SubsConfigData
import com.cytelix.subscription.promotions.expired.DetectDisplayExpiredUserPromotionalPopupUseCase
import com.cytelix.subscription.purchasevalidator.api.PurchaseValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal object InternalSubscriptionManager : Subscription,
    ComponentInitializerChecker {

    private val priceFetcherUseCase by lazy { PriceFetcherUseCase() }
    private val subscriptionSynchronizerUseCase by lazy { SubscriptionSynchronizerUseCase() }
    private val restoreInAppUseCase by lazy { RestoreInAppUseCase() }
    private val restoreSharedSubscriptionsUseCase by lazy {
        RestoreSharedSubscriptionsUseCase()
    }
    private val restoreSubscriptionsUseCase by lazy { RestoreSubscriptionsUseCase() }
    /**
     * Assigned only when promotions are enabled and an available-product fetcher exists; whether
     * it is assigned is exactly what `isInitialized` reports.
     */
    private lateinit var sharedPromoSubscriptionUseCase: SharedPromoSubscriptionUseCase
    private val detectDisplayPromotionForExpiredUserUseCase by lazy {
        DetectDisplayExpiredUserPromotionalPopupUseCase()
    }
    private val subscriptionPurchaseUseCase by lazy {
        SubscriptionPurchaseUseCase()
    }
    private val sharedSubscriptionPurchaseUseCase by lazy {
        SharedSubscriptionPurchaseUseCase()
    }
    private val priceDescriptionMapperUseCase by lazy {
        PriceDescriptionMapperUseCase()
    }

    /**
     * Set only by `init(SubscriptionInitializer, ...)`; once set, `runWithInitCheck` delegates to
     * it instead of checking components.
     */
    private lateinit var initializer: SubscriptionInitializer

    /**
     * Lazy, so every failed purchase gets this same Throwable instance.
     */
    private val initException by lazy { Throwable("Subscription library is not initialised properly") }

    override fun isInitialized(): Boolean = ::sharedPromoSubscriptionUseCase.isInitialized

    override fun isSubscriptionInitialized(): Boolean {
        Timber.d("Starting to check if all subscription components are initialized..")
        val checkers = listOf(
            ConfigDataHolder,
            SubscriptionBilling,
            PurchaseValidator,
            this
        )
        // Despite its name, `allInitialized` is true when at least one checker is NOT initialized;
        // `map` queries all four before `any` looks. Example: if only `PurchaseValidator` returns
        // false, `any` yields true and the method returns false.
        val allInitialized = checkers.map { it.isInitialized() }
            .any { result -> !result }
        Timber.d("Subscription components initialization check finished. Component uninitialized found: $allInitialized")
        return !allInitialized
    }

    override fun init(initializer: SubscriptionInitializer, onInitReady: (() -> Unit)?) {
        // Stored before delegating, so calls made after this point go through the initializer path
        // of `runWithInitCheck`.
        this.initializer = initializer
        initializer.init(onInitReady)
    }

    override fun init(context: Context, config: SubscriptionConfig) {
        // Stored first because the feature checks and the lookup below read
        // `ConfigDataHolder.config`.
        ConfigDataHolder.config = config
        SubscriptionBilling.init(context)
        if (isSubscriptionSharingEnabled()) {
            // The entry under `SUBSCRIPTION_SHARING` must be a `FeatureValue.SubscriptionSharing`;
            // a missing or differently typed entry makes this cast throw.
            val featureValue = ConfigDataHolder.config.features[Feature.SUBSCRIPTION_SHARING] as FeatureValue.SubscriptionSharing
            val publisherConfig = featureValue.publisherConfig
            PurchaseValidator.init(ConfigDataHolder.config.appId, publisherConfig)
        }
        if (isSubscriptionPromotionsEnabled()) {
            val fetcher = ConfigDataHolder.availableProductFetcher
            // With no fetcher, the promo use case stays unassigned, so `isInitialized` and
            // `isSubscriptionInitialized` report false.
            if (fetcher != null) {
                sharedPromoSubscriptionUseCase = SharedPromoSubscriptionUseCase(fetcher)
            }
        }
    }

    override fun buySubscription(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        userUid: String?,
        purchaseListener: PurchaseListener?
    ) {
        // Promotions take precedence over sharing, which takes precedence over the plain purchase.
        // Only the plain path ignores `userUid`.
        runWithInitCheck(onInitReady = {
            if (isSubscriptionPromotionsEnabled()) {
                sharedPromoSubscriptionUseCase.execute(
                    activity,
                    userUid,
                    purchaseListener,
                    subscriptionItem
                )
            } else if (isSubscriptionSharingEnabled()) {
                sharedSubscriptionPurchaseUseCase.execute(
                    activity,
                    subscriptionItem,
                    userUid,
                    purchaseListener
                )
            } else {
                subscriptionPurchaseUseCase.execute(
                    activity,
                    subscriptionItem,
                    purchaseListener
                )
            }
        }, onError = {
            purchaseListener?.onPurchaseError(initException)
        })
    }

    override fun restoreSubs(
        context: Context,
        userUid: String?,
        onRestored: (List<PurchaseData>) -> Unit
    ) {
        // The sharing path needs `context` and `userUid` to restore shared purchases; the plain
        // path uses only the callback.
        runWithInitCheck(onInitReady = {
            if (!isSubscriptionSharingEnabled()) {
                Timber.i("Subscription: Start the restoreSubs without SubscriptionSharing enabled $onRestored")
                restoreSubscriptionsUseCase.execute(onRestored)
            } else {
                Timber.i("Subscription: Start the restoreSubs $onRestored")
                restoreSharedSubscriptionsUseCase.execute(context, userUid, onRestored)
            }
        }, onError = {
            onRestored(emptyList())
        })
    }

    override fun detectDisplayPromotionForExpiredUser(
        context: Context,
        userUid: String?,
        forcePromotionPopup: Boolean,
        onDisplayPromotionDetected: (ExpiredUserPromotion) -> Unit
    ) {
        runWithInitCheck(onInitReady = {
            Timber.i("Subscription: Start detecting to display the promotion for expired user..")
            detectDisplayPromotionForExpiredUserUseCase.execute(
                context,
                userUid,
                forcePromotionPopup,
                onDisplayPromotionDetected = onDisplayPromotionDetected
            )
        }, onError = {
            onDisplayPromotionDetected(
                ExpiredUserPromotion(
                    isExpired = false,
                    expiredAt = 0L,
                    null
                )
            )
        })
    }

    override fun restoreInApps(onRestored: (List<PurchaseData>) -> Unit) {
        runWithInitCheck(onInitReady = {
            restoreInAppUseCase.execute(onRestored)
        }, onError = {
            onRestored(emptyList())
        })
    }

    override fun syncSubscriptions(
        context: Context,
        userUid: String?,
        onSyncFinished: (PurchaseDataResult) -> Unit
    ) {
        runWithInitCheck(onInitReady = {
            subscriptionSynchronizerUseCase.execute(context, userUid, onSyncFinished)
        }, onError = {
            onSyncFinished(
                PurchaseDataResult(
                    isSuccessful = false,
                    purchases = emptyList()
                )
            )
        })
    }

    override fun getSubscriptionPrices(productId: String, onReceived: ((List<OfferPrice>) -> Unit)?) {
        runWithInitCheck(onInitReady = {
            priceFetcherUseCase.execute(productId, onReceived)
        }, onError = {
            onReceived?.invoke(emptyList())
        })
    }

    override fun getInAppPrices(productId: String, onReceived: ((List<OfferPrice>) -> Unit)?) {
        // Uses the same price fetcher and arguments as `getSubscriptionPrices`, so both calls
        // behave identically for a given product id.
        runWithInitCheck(onInitReady = {
            priceFetcherUseCase.execute(productId, onReceived)
        }, onError = {
            onReceived?.invoke(emptyList())
        })
    }

    override fun getAvailableProducts(onReceived: (List<SubsConfigData>) -> Unit) {
        runWithInitCheck(onInitReady = {
            val fetcher = ConfigDataHolder.availableProductFetcher
            val availableProducts = fetcher?.getAvailableProducts().orEmpty()
            priceDescriptionMapperUseCase.execute(availableProducts, onReceived)
        }, onError = {
            onReceived(emptyList())
        })
    }

    /**
     * Not gated by the init check; returns whatever fetcher the config holder has, possibly null.
     */
    override fun getAvailableProductFetcher() = ConfigDataHolder.availableProductFetcher

    /**
     * Both callbacks reach the caller on the main thread: through `postOnMainThread` in the
     * component-check path, or through `withContext(Dispatchers.Main)` once the initializer runs
     * the block.
     */
    private fun runWithInitCheck(onInitReady: () -> Unit, onError: () -> Unit) {
        if (!::initializer.isInitialized) {
            //when customer is not aware about SubscriptionInitializer,
            //but invoked init(Context, SubscriptionConfig)
            if (isSubscriptionInitialized()) {
                postOnMainThread { onInitReady() }
                return
            }
            Timber.w("Subscription is not initialised!")
            postOnMainThread { onError() }
            return
        }
        initializer.runWithInitCheck {
            // A fresh IO-dispatched scope is created per call so that the billing connection check
            // runs off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                // Even after the initializer reports readiness, a disconnected billing client
                // routes the call to `onError`.
                if (!SubscriptionBilling.isBillingClientConnected()) {
                    withContext(Dispatchers.Main) {
                        onError()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onInitReady()
                    }
                }
            }
        }
    }
}
