/*
 * Converts a billing Purchase to PurchaseData, using the configured appId and only the first
 * product id. It throws if the purchase has no products.
 */
package com.cytelix.subscription

import com.android.billingclient.api.Purchase
import com.cytelix.subscription.core.PurchaseData

object PurchaseMapper {

    fun toPurchaseData(purchase: Purchase): PurchaseData =
        PurchaseData(
            appId = ConfigDataHolder.config.appId,
            purchasedItemId = purchase.products[0],
            purchasedItemToken = purchase.purchaseToken
        )
}
