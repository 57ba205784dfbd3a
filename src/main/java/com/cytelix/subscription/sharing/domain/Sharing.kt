/*
 * Declares the storage operations for a user's shared purchases, each keyed by a user id and
 * answered through a listener.
 */
package com.cytelix.subscription.sharing.domain

import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.sharing.PurchasedItemsListener

internal interface Sharing {

    /**
     * Results come back as shared records, so callers can read each removed flag.
     */
    fun fetchSubscriptionPurchaseDataList(userUid: String, listener: PurchasedItemsListener<List<SharedPurchaseData>>)

    /**
     * The write operations accept a null listener.
     */
    fun saveSubscriptionPurchaseData(userUid: String, purchaseData: PurchaseData, listener: PurchasedItemsListener<PurchaseData>?)

    /**
     * This call only changes the removed flag, whereas deleteSubscriptionPurchaseData is its own
     * call.
     */
    fun markRemovedState(userUid: String, purchaseData: PurchaseData, isRemoved: Boolean, listener: PurchasedItemsListener<PurchaseData>?)

    fun deleteSubscriptionPurchaseData(userUid: String, purchaseData: PurchaseData, listener: PurchasedItemsListener<PurchaseData>?)

}
