/*
 * Public entry point for subscription sharing. Each Sharing method passes its arguments unchanged
 * to SubscriptionWrapper, so threading, logging and cancellation are all decided there. Callers
 * get the same behaviour through either object. Both share one set of pending work because the
 * wrapper is a single object.
 */
package com.cytelix.subscription.sharing.api

import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.sharing.PurchasedItemsListener
import com.cytelix.subscription.sharing.SubscriptionWrapper
import com.cytelix.subscription.sharing.domain.SharedPurchaseData
import com.cytelix.subscription.sharing.domain.Sharing

object SubscriptionSharing : Sharing {

    override fun saveSubscriptionPurchaseData(
        userUid: String,
        purchaseData: PurchaseData,
        listener: PurchasedItemsListener<PurchaseData>?
    ) {
        SubscriptionWrapper.saveSubscriptionPurchaseData(userUid, purchaseData, listener)
    }

    override fun fetchSubscriptionPurchaseDataList(
        userUid: String,
        listener: PurchasedItemsListener<List<SharedPurchaseData>>
    ) {
        SubscriptionWrapper.fetchSubscriptionPurchaseDataList(userUid, listener)
    }

    override fun deleteSubscriptionPurchaseData(
        userUid: String,
        purchaseData: PurchaseData,
        listener: PurchasedItemsListener<PurchaseData>?
    ) {
        SubscriptionWrapper.deleteSubscriptionPurchaseData(userUid, purchaseData, listener)
    }

    override fun markRemovedState(
        userUid: String,
        purchaseData: PurchaseData,
        isRemoved: Boolean,
        listener: PurchasedItemsListener<PurchaseData>?
    ) {
        SubscriptionWrapper.markRemovedState(
            userUid,
            purchaseData,
            isRemoved,
            listener
        )
    }

    /**
     * Cancels pending operations started through this object or directly through
     * SubscriptionWrapper, since both use the wrapper's one disposable container.
     */
    fun clear() {
        SubscriptionWrapper.clear()
    }
}
