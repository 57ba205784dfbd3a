/*
 * Starts a shared subscription purchase only if the product fetcher lists a product matching the
 * item. If there is no match, nothing happens and the listener is never called. Otherwise the
 * purchase is handed to the parent SharedSubscriptionPurchaseUseCase.
 */
package com.cytelix.subscription

import android.app.Activity

import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.promotions.AvailableProductFetcher
import com.cytelix.subscription.promotions.SubsConfigData

import timber.log.Timber

internal open class SharedPromoSubscriptionUseCase (
    protected val availableProductFetcher: AvailableProductFetcher
) : SharedSubscriptionPurchaseUseCase() {

    @Suppress("ReturnCount")
    open fun execute(activity: Activity, userUid: String?, purchaseListener: PurchaseListener?, subsItem: SubscriptionItem) {
        Timber.i("Start checking if $subsItem is in an active period..")
        val products: List<SubsConfigData> = availableProductFetcher.getAvailableProducts()
        // Both productId and offerTags must match. The return inside the inline forEach exits
        // execute after the first match, so duplicate matches still start only one purchase.
        products.filter { it.productId == subsItem.productId && it.offerTags == subsItem.offerTags }
            .forEach { product ->
                Timber.i("Available product found: ${product.type} for $subsItem")
                Timber.i("Starting to execute subscription purchase for ${product.productId}..")
                super.execute(activity, subsItem, userUid, purchaseListener)
                return
            }
    }
}
