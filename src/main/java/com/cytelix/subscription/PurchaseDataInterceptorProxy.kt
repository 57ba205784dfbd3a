/*
 * Sends each PurchaseInterceptor call on to every registered interceptor, in the order they were
 * added. Null arguments pass through unchanged.
 */
package com.cytelix.subscription

import com.cytelix.subscription.core.PurchaseData

object PurchaseDataInterceptorProxy : PurchaseInterceptor {

    /**
     * A plain mutable list: an interceptor added twice gets every call twice, and remove drops
     * only its first occurrence. Adding or removing while a dispatch loop runs can throw
     * ConcurrentModificationException.
     */
    private val purchaseInterceptors = mutableListOf<PurchaseInterceptor>()

    fun addInterceptor(interceptor: PurchaseInterceptor) {
        purchaseInterceptors.add(interceptor)
    }

    fun removeInterceptor(interceptor: PurchaseInterceptor) {
        purchaseInterceptors.remove(interceptor)
    }

    override fun addSubscription(purchase: PurchaseData?) {
        purchaseInterceptors.forEach {
            it.addSubscription(purchase)
        }
    }

    override fun addSubscriptions(purchases: List<PurchaseData>?) {
        purchaseInterceptors.forEach {
            it.addSubscriptions(purchases)
        }
    }

    override fun addInApp(purchase: PurchaseData?) {
        purchaseInterceptors.forEach {
            it.addInApp(purchase)
        }
    }

    override fun addInApps(purchases: List<PurchaseData>?) {
        purchaseInterceptors.forEach {
            it.addInApps(purchases)
        }
    }
}
