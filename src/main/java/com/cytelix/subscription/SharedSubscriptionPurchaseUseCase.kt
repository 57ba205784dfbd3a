/*
 * Starts a billing purchase for an item and wraps the caller's PurchaseListener. A successful
 * purchase is saved against userUid before it is forwarded. Both outcomes reach the caller through
 * emitAndCancel.
 */
package com.cytelix.subscription

import android.app.Activity

import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.emitAndCancel
import com.cytelix.subscription.core.ext.launchWithErrorHandling

internal open class SharedSubscriptionPurchaseUseCase : BaseSubscriptionPurchaseUseCase() {

    open fun execute(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        userUid: String? = null,
        purchaseListener: PurchaseListener?,
    ) {
        launchWithErrorHandling({
            buySubscription(activity, subscriptionItem, object : PurchaseListener {

                // A null purchase skips saving but is still forwarded as a success. A null
                // purchaseListener only silences forwarding, so a non-null purchase is still
                // saved.
                override fun onPurchaseSuccessfully(purchase: PurchaseData?) {
                    purchase?.let { savePurchaseData(userUid, it) }
                    emitAndCancel {
                        purchaseListener?.onPurchaseSuccessfully(purchase)
                    }
                }

                // Errors are forwarded without saving anything.
                override fun onPurchaseError(throwable: Throwable) {
                    emitAndCancel {
                        purchaseListener?.onPurchaseError(throwable)
                    }
                }

            })
        })
    }
}
