/*
 * Converts between the core purchase type and its shared form, copying the app, item id and token
 * fields across unchanged.
 */
@file:JvmName("SharedPurchaseDataKt")

package com.cytelix.subscription.sharing.domain

import com.cytelix.subscription.core.PurchaseData

/**
 * Without an argument, isRemoved is null, meaning unset.
 */
internal fun PurchaseData.toSharedPurchaseData(isRemoved: Boolean? = null): SharedPurchaseData {
    return SharedPurchaseData(appId, purchasedItemId, purchasedItemToken, isRemoved)
}

/**
 * Drops isRemoved, so a round trip loses that flag.
 */
internal fun SharedPurchaseData.toPurchaseData(): PurchaseData {
    return PurchaseData(appId, purchasedItemId, purchasedItemToken)
}
