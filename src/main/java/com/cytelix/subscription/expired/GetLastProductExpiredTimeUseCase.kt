/*
 * Finds the latest expiry time among a list of purchases and reports it through a callback, not a
 * return value. The lookup is done by PurchaseValidator, whose callback is awaited inside the
 * coroutine started by launchWithErrorHandling, so the caller's callback runs later, from that
 * coroutine.
 */
package com.cytelix.subscription.expired

import android.content.Context
import com.cytelix.subscription.BaseSubscriptionUseCase
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.launchWithErrorHandling
import com.cytelix.subscription.core.ext.safeContinue
import com.cytelix.subscription.purchasevalidator.api.PurchaseValidator
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

internal open class GetLastProductExpiredTimeUseCase : BaseSubscriptionUseCase() {

    fun execute(
        context: Context,
        products: List<PurchaseData>,
        onExpiredTimeReceived: (Long?) -> Unit
    ) {
        launchWithErrorHandling({
            // An empty list returns -1 instead of null, which is the same value as
            // StorageLastProductExpiredTime.INVALID_STATE, and the validator is never called.
            if (products.isEmpty()) {
                Timber.i("Unable to get expired time. The products are empty. Returning -1.")
                onExpiredTimeReceived.invoke(-1L)
                return@launchWithErrorHandling
            }


            // Suspends until the validator's callback fires, then passes its result on unchanged,
            // including null.
            val lastProductExpiredTime = suspendCancellableCoroutine<Long?> { continuation ->
                PurchaseValidator.getLastProductExpiredTime(context, products) { result ->
                    continuation.safeContinue { it.resume(result) }
                }
            }

            Timber.i("Last expired product time: $lastProductExpiredTime")
            onExpiredTimeReceived.invoke(lastProductExpiredTime)
        })
    }
}
