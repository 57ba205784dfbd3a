/*
 * Wraps the callback-based SubscriptionBilling purchase in a suspend call: its listener records a
 * successful purchase with PurchaseDataInterceptorProxy, notifies the optional caller listener,
 * then resumes the coroutine, and the outcome becomes a PurchaseDataResult.
 */
package com.cytelix.subscription

import android.app.Activity
import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.billing.api.SubscriptionBilling
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.safeContinue
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

open class BaseSubscriptionPurchaseUseCase : BaseSubscriptionUseCase() {

    protected open suspend fun buySubscription(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        purchaseListener: PurchaseListener?
    ): PurchaseDataResult {
        // Suspends until the billing listener resumes it with the purchase, or with null on error.
        val purchaseData = suspendCancellableCoroutine<PurchaseData?> { continuation ->
            SubscriptionBilling.buySubscriptionItem(
                activity, subscriptionItem, object : PurchaseListener {
                    override fun onPurchaseSuccessfully(purchase: PurchaseData?) {
                        continuation.safeContinue {
                            // Recording happens before resuming, so the purchase is registered by
                            // the time buySubscription returns.
                            PurchaseDataInterceptorProxy.addSubscription(purchase)
                            purchaseListener?.onPurchaseSuccessfully(purchase)
                            it.resume(purchase)
                        }
                    }

                    override fun onPurchaseError(throwable: Throwable) {
                        continuation.safeContinue {
                            purchaseListener?.onPurchaseError(throwable)
                            // Errors resume with null instead of throwing, so the caller sees
                            // failure through the listener and the result flag.
                            it.resume(null)
                        }
                    }
                })
        }
        // A null purchase, even from a success callback, yields PurchaseDataResult(null, false).
        return purchaseData?.let {
            PurchaseDataResult(it, true)
        } ?: PurchaseDataResult(null, false)
    }

    data class PurchaseDataResult(val purchase: PurchaseData?, val isSuccessful: Boolean)
}
