/*
 * Callback for a purchase outcome: the purchase, possibly null, or an error.
 */
package com.cytelix.subscription.billing

import com.cytelix.subscription.core.PurchaseData

interface PurchaseListener {

    fun onPurchaseSuccessfully(purchase: PurchaseData?)

    fun onPurchaseError(throwable: Throwable)

}
