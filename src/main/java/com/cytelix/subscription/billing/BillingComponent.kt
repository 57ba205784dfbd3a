/*
 * Wraps BillingCore to buy, restore and look up subscription and in-app products, keeping a cached
 * BillingPurchasesData for each kind in an AtomicReference. Results from billingCore callbacks
 * pass through addPurchaseItem or addPurchaseItems and then on to the caller's callback. Those two
 * methods copy the cached set, add to it and store a new value. Restore results and product
 * details reach the caller through postOnMainThread. hasSubscription and hasInApp only read the
 * caches, so they reflect whatever the last buy, restore or error left there.
 */
package com.cytelix.subscription.billing

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cytelix.subscription.PurchaseMapper
import com.cytelix.subscription.SubscriptionItem
import com.cytelix.subscription.billing.api.BillingPurchasesData
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.postOnMainThread

import java.util.concurrent.atomic.AtomicReference

import timber.log.Timber

internal class BillingComponent(private val billingCore: BillingCore) : Billing {

    /**
     * Cached subscription purchases; each update stores a new BillingPurchasesData instead of
     * changing the current one in place.
     */
    private val hasSubscriptionItems = AtomicReference(BillingPurchasesData())
    /**
     * Plays the same role as hasSubscriptionItems, for in-app purchases.
     */
    private val hasInAppItems = AtomicReference(BillingPurchasesData())

    override fun buySubscriptionItem(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        purchaseListener: PurchaseListener?
    ) {
        Timber.i("Starting to buy subscription item: $subscriptionItem from $activity... ")
        billingCore.launchBillingFlow(
            activity = activity,
            subscriptionItem = subscriptionItem,
            purchaseListener = object : PurchaseListener {
                override fun onPurchaseSuccessfully(purchase: PurchaseData?) {
                    Timber.i("Subscription item bought successfully. Purchase: $purchase")
                    // A null purchase still reaches the caller's listener but leaves the cache
                    // unchanged.
                    purchase?.also { addPurchaseItem(hasSubscriptionItems, it) }
                    purchaseListener?.onPurchaseSuccessfully(purchase)
                }

                override fun onPurchaseError(throwable: Throwable) {
                    Timber.e("Error occurred while trying to buy the subscription item. Exception: $throwable")
                    // A failed purchase resets the whole subscription cache to a default
                    // BillingPurchasesData, dropping entries kept from earlier restores or
                    // purchases.
                    hasSubscriptionItems.set(BillingPurchasesData())
                    purchaseListener?.onPurchaseError(throwable)
                }
            },
            productType = { BillingCore.ProductType.SUBS }
        )
    }

    override fun buyInAppItem(
        activity: Activity,
        inAppItem: SubscriptionItem,
        purchaseListener: PurchaseListener?
    ) {
        Timber.i("Starting to buy in-app item: $inAppItem from $activity... ")
        billingCore.launchBillingFlow(
            activity = activity,
            subscriptionItem = inAppItem,
            purchaseListener = object : PurchaseListener {
                override fun onPurchaseSuccessfully(purchase: PurchaseData?) {
                    Timber.i("Item bought successfully. Purchase: $purchase")
                    purchase?.also { addPurchaseItem(hasInAppItems, it) }
                    purchaseListener?.onPurchaseSuccessfully(purchase)
                }

                override fun onPurchaseError(throwable: Throwable) {
                    Timber.e("Error occurred while trying to buy item. Exception: $throwable")
                    // This is the same reset as in buySubscriptionItem, applied to the in-app
                    // cache.
                    hasInAppItems.set(BillingPurchasesData())
                    purchaseListener?.onPurchaseError(throwable)
                }
            },
            productType = { BillingCore.ProductType.INAPP }
        )
    }

    override fun restoreSubs(onReceived: ((List<Purchase>) -> Unit)?) {
        Timber.i("Starting to restore subscription items...")
        billingCore.getSubscriptionPurchases { list ->
            Timber.i("Subscription items restored successfully with size: ${list.size}. ")
            // The cache is updated before onReceived runs, so a caller that reads hasSubscription
            // inside the callback sees the merged set.
            postOnMainThread {
                addPurchaseItems(
                    items = hasSubscriptionItems,
                    purchases = list.map { PurchaseMapper.toPurchaseData(it) }
                )
                onReceived?.invoke(list)
            }
        }
    }

    override fun restoreSubsHistory(onReceived: ((List<Purchase>) -> Unit)?) {
        Timber.i("Starting to restore subscription items history...")
        billingCore.getSubscriptionPurchasesHistory { list ->
            Timber.i("Subscription items history restored successfully with size: ${list.size}. ")
            postOnMainThread {
                // History results merge into the same cache as current subscriptions, so
                // hasSubscription does not tell them apart.
                addPurchaseItems(
                    items = hasSubscriptionItems,
                    purchases = list.map { PurchaseMapper.toPurchaseData(it) }
                )
                onReceived?.invoke(list)
            }
        }
    }

    override fun restoreInApps(onReceived: ((List<Purchase>) -> Unit)?) {
        Timber.i("Starting to restore in-app items...")
        billingCore.getInAppPurchases { list ->
            Timber.i("In-app items restored successfully with size: ${list.size}. ")
            postOnMainThread {
                addPurchaseItems(
                    items = hasInAppItems,
                    purchases = list.map { PurchaseMapper.toPurchaseData(it) }
                )
                onReceived?.invoke(list)
            }
        }
    }

    override fun restorePurchases(
        onSubsReceived: ((List<Purchase>) -> Unit)?,
        onInAppReceived: ((List<Purchase>) -> Unit)?,
    ) {
        // A category is restored only when its callback is non-null; passing null for both does
        // nothing.
        onSubsReceived?.also {
            restoreSubs { purchase ->
                postOnMainThread {
                    onSubsReceived.invoke(purchase)
                }
            }
        }

        onInAppReceived?.also {
            restoreInApps { purchase ->
                postOnMainThread {
                    onInAppReceived.invoke(purchase)
                }
            }
        }
    }

    override fun hasSubscriptionAsync(onReceived: ((BillingPurchasesData) -> Unit)?) {
        Timber.i("Starting to check subscriptions async...")
        restoreSubs { purchases ->
            Timber.i("Subscription check finished. Has subscription: ${purchases.isNotEmpty()}, Size: ${purchases.size}")
            // restoreSubs has already merged this list. An empty result then resets the cache: a
            // cached {A} plus an empty restore ends as a default BillingPurchasesData, with A
            // dropped.
            if (purchases.isEmpty()) {
                hasSubscriptionItems.set(BillingPurchasesData())
                onReceived?.invoke(hasSubscriptionItems.get())
                return@restoreSubs
            }
            // Merging again adds nothing new because the purchases are held in a set. For example,
            // a cached {A} and a restore of [B] give {A, B} with the flag true.
            addPurchaseItems(
                items = hasSubscriptionItems,
                purchases = purchases.map { PurchaseMapper.toPurchaseData(it) }
            )
            onReceived?.invoke(hasSubscriptionItems.get())
        }
    }

    /**
     * Returns the cache without querying billing, so it is only as fresh as the last buy, restore
     * or error.
     */
    override fun hasSubscription(): BillingPurchasesData {
        Timber.i("Subscription check. Has subscription: ${hasSubscriptionItems.get()}")
        return hasSubscriptionItems.get()
    }

    override fun getSubscriptionProductDetails(
        productId: String,
        onReceived: ((ProductDetails?) -> Unit)?
    ) {
        Timber.i("Starting to get subscription product details for id: $productId...")
        // The details may be null. They are delivered to onReceived on the main thread through
        // postOnMainThread.
        billingCore.getProductDetails(
            productId = productId,
            productType = BillingCore.ProductType.SUBS.value,
            onDetailsReceived = { details ->
                Timber.i("Subscription Product details fetched successfully for id: $productId. Details: $details ")
                postOnMainThread { onReceived?.invoke(details) }
            }
        )
    }

    override fun hasInAppAsync(onReceived: ((BillingPurchasesData) -> Unit)?) {
        Timber.i("Starting to check In-app items async...")
        restoreInApps { purchases ->
            Timber.i("In-app items check finished. Has in-app items: ${purchases.isNotEmpty()}, Size: ${purchases.size}")

            // As in hasSubscriptionAsync, an empty restore clears in-app items kept from earlier
            // purchases.
            if (purchases.isEmpty()) {
                hasInAppItems.set(BillingPurchasesData())
                onReceived?.invoke(hasInAppItems.get())
                return@restoreInApps
            }

            addPurchaseItems(
                items = hasInAppItems,
                purchases = purchases.map { PurchaseMapper.toPurchaseData(it) }
            )
            onReceived?.invoke(hasInAppItems.get())
        }
    }

    /**
     * This is a cache-only read, like hasSubscription.
     */
    override fun hasInApp(): BillingPurchasesData {
        Timber.i("In-app items check finished. Has in-app items: ${hasInAppItems.get()}")
        return hasInAppItems.get()
    }

    override fun getInAppProductDetails(productId: String, onReceived: ((ProductDetails?) -> Unit)?) {
        Timber.i("Starting to get In-App product details for id: $productId...")
        billingCore.getProductDetails(
            productId = productId,
            productType = BillingCore.ProductType.INAPP.value,
            onDetailsReceived = { details ->
                Timber.i("In-App Product details fetched successfully for id: $productId. Details: $details ")
                postOnMainThread { onReceived?.invoke(details) }
            }
        )
    }

    override fun isBillingClientConnected(): Boolean {
        return billingCore.isBillingClientReady()
    }

    /**
     * Copies the cached purchases into a new set, adds one purchase and stores a result whose flag
     * is always true.
     */
    private fun addPurchaseItem(
        items: AtomicReference<BillingPurchasesData>,
        purchase: PurchaseData
    ) {
        val list = items.get().purchases.toMutableSet()
        list.add(purchase)
        items.set(BillingPurchasesData(true, list))
    }

    /**
     * The flag comes only from the new batch, not from the merged set. For example, a cached {A}
     * merged with an empty list keeps A in the set but stores the flag as false.
     */
    private fun addPurchaseItems(
        items: AtomicReference<BillingPurchasesData>,
        purchases: List<PurchaseData>
    ) {
        val list = items.get().purchases.toMutableSet()
        list.addAll(purchases)
        items.set(BillingPurchasesData(purchases.isNotEmpty(), list))
    }

}
