/*
 * Adapts PublisherCore to the Validator interface by wrapping each call in doAsync and handing
 * each result to postOnMainThread before it reaches the caller. Validation outcomes are logged
 * with their counts and then relayed to the optional listener, while the expiry lookup is relayed
 * to the given lambda. No state is kept beyond the PublisherCore passed in.
 */
package com.cytelix.subscription.purchasevalidator

import android.content.Context

import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.doAsync
import com.cytelix.subscription.core.postOnMainThread

import timber.log.Timber

internal class PublisherComponent(
    private val publisherCore: PublisherCore
) : Validator {
    override fun validatePurchases(
        context: Context,
        purchases: List<PurchaseData>,
        listener: ValidatePurchaseListener?
    ) {
        Timber.i("Start validating purchases...")
        doAsync {
            // An inner listener intercepts PublisherCore's outcome so it can be logged and
            // re-posted, instead of passing the caller's listener straight through.
            publisherCore.validatePurchases(context, purchases, object : ValidatePurchaseListener {
                override fun onValidatePurchaseCompleted(
                    validPurchases: List<PurchaseData>,
                    invalidPurchases: List<PurchaseData>
                ) {
                    Timber.i("Valid purchases found: ${validPurchases.size}")
                    Timber.i("Invalid purchases found: ${invalidPurchases.size}")
                    postOnMainThread {
                        // With a null listener the result is only logged and then dropped.
                        listener?.onValidatePurchaseCompleted(validPurchases, invalidPurchases)
                    }
                }

                override fun onValidatePurchaseError(throwable: Throwable) {
                    Timber.e("Error while validating purchases: $throwable")
                    postOnMainThread {
                        listener?.onValidatePurchaseError(throwable)
                    }
                }
            })
        }
    }

    override fun getLastProductExpiredTime(
        context: Context,
        purchases: List<PurchaseData>,
        onExpiredTimeReceived: (expiredTimeMillis: Long?) -> Unit,
    ) {
        doAsync {
            // A null result, from an empty list or from purchases whose lookups all failed, is
            // still passed on to the callback.
            val expiredTime = publisherCore.getLastProductExpiredTime(context, purchases)
            postOnMainThread {
                onExpiredTimeReceived(expiredTime)
            }
        }
    }

}
