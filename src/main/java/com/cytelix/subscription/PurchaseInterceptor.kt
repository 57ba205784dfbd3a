/*
 * Callbacks for single or batched subscription and in-app purchases; each implementation handles
 * null arguments.
 */
package com.cytelix.subscription

import com.cytelix.subscription.core.PurchaseData

interface PurchaseInterceptor {
    fun addSubscription(purchase: PurchaseData?)
    fun addSubscriptions(purchases: List<PurchaseData>?)
    fun addInApp(purchase: PurchaseData?)
    fun addInApps(purchases: List<PurchaseData>?)
}
