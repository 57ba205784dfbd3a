/*
 * Runs the inherited buySubscription inside an error-handling coroutine. Its outcome goes to the
 * caller's optional listener, with success or error each forwarded through emitAndCancel on the
 * launching scope.
 */
package com.cytelix.subscription

import android.app.Activity

import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.emitAndCancel
import com.cytelix.subscription.core.ext.launchWithErrorHandling

open class SubscriptionPurchaseUseCase : BaseSubscriptionPurchaseUseCase() {
    open fun execute(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        purchaseListener: PurchaseListener?
    ) {
        launchWithErrorHandling({
            // The scope is captured here because inside the anonymous listener `this` means the
            // listener object, not the coroutine scope.
            val scope = this
            buySubscription(activity, subscriptionItem, object : PurchaseListener {
                override fun onPurchaseSuccessfully(purchase: PurchaseData?) {
                    scope.emitAndCancel {
                        // purchaseListener is nullable, so with no listener the purchase outcome
                        // is dropped.
                        purchaseListener?.onPurchaseSuccessfully(purchase)
                    }
                }

                override fun onPurchaseError(throwable: Throwable) {
                    // Errors follow the same path as success, through emitAndCancel on the
                    // captured scope.
                    scope.emitAndCancel {
                        purchaseListener?.onPurchaseError(throwable)
                    }
                }
            })
        })
    }
}
