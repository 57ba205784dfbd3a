/*
 * Gets the latest expiry time for the given purchases from GetLastProductExpiredTimeUseCase, saves
 * it in StorageLastProductExpiredTime, and then passes it to the optional callback. The inner use
 * case starts its own coroutine, so this coroutine suspends until that callback answers.
 */
package com.cytelix.subscription.expired

import android.content.Context
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.launchWithErrorHandling
import com.cytelix.subscription.core.ext.safeContinue
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

internal open class VerifyLastProductExpiredTimeUseCase {

    fun execute(
        context: Context,
        expiredProducts: List<PurchaseData>,
        onExpiredTimeFetched: ((Long?) -> Unit)? = null
    ) {
        launchWithErrorHandling({
            Timber.i("Start verifying the expired time - long process running..")
            val store = StorageLastProductExpiredTime(context)
            val lastExpiredProductTime = suspendCancellableCoroutine { continuation ->
                GetLastProductExpiredTimeUseCase().execute(context, expiredProducts) { result ->
                    continuation.safeContinue { it.resume(result) }
                }
            }
            // A null result is stored as INVALID_STATE (-1) and reported as null. An empty list
            // comes back as -1 instead, so it takes the else branch: it also stores -1, but
            // reports -1 rather than null.
            if (lastExpiredProductTime == null) {
                store.write(StorageLastProductExpiredTime.INVALID_STATE)
                onExpiredTimeFetched?.invoke(null)
            } else {
                Timber.i("Expired time verified: $lastExpiredProductTime")
                store.write(lastExpiredProductTime)
                onExpiredTimeFetched?.invoke(lastExpiredProductTime)
            }
        })
    }
}
