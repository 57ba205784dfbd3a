/*
 * Adapts PurchaseInterceptor to PurchaseDataHolder: each callback forwards non-null input to the
 * matching holder method. Once registered with the proxy, it persists reported purchases.
 */
package com.cytelix.subscription

import com.cytelix.subscription.core.PurchaseData

class PurchaseDataHolderInterceptor : PurchaseInterceptor {
    override fun addSubscription(purchase: PurchaseData?) {
        purchase?.let {
            PurchaseDataHolder.addSubscription(it)
        }
    }

    /**
     * An empty list is not filtered out; it still reaches addPurchases, which then adds nothing.
     */
    override fun addSubscriptions(purchases: List<PurchaseData>?) {
        purchases?.let {
            PurchaseDataHolder.addSubscriptions(it)
        }
    }

    override fun addInApp(purchase: PurchaseData?) {
        purchase?.let {
            PurchaseDataHolder.addInApp(it)
        }
    }

    override fun addInApps(purchases: List<PurchaseData>?) {
        purchases?.let {
            PurchaseDataHolder.addInApps(it)
        }
    }
}
