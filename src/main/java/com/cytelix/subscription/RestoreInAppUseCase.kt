/*
 * Restores in-app purchases through SubscriptionBilling and maps each one to PurchaseData. It
 * passes them to every registered interceptor via the proxy, then gives the same list to
 * onRestored.
 */
package com.cytelix.subscription

import com.cytelix.subscription.billing.api.SubscriptionBilling
import com.cytelix.subscription.core.PurchaseData

open class RestoreInAppUseCase {

    open fun execute(onRestored: (List<PurchaseData>) -> Unit) {
        SubscriptionBilling.restoreInApps { purchases ->
            val restoredPurchases = purchases.map(PurchaseMapper::toPurchaseData)
            PurchaseDataInterceptorProxy.addInApps(restoredPurchases)
            onRestored(restoredPurchases)
        }
    }
}
