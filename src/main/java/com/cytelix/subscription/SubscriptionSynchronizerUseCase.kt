/*
 * Runs syncSubscriptions for a context and optional user uid inside launchWithErrorHandling, then
 * passes the resulting PurchaseDataResult to the optional onSyncFinished callback through
 * emitAndCancel.
 */
package com.cytelix.subscription

import android.content.Context

import com.cytelix.subscription.core.ext.emitAndCancel
import com.cytelix.subscription.core.ext.launchWithErrorHandling

open class SubscriptionSynchronizerUseCase : BaseSubscriptionUseCase() {

    open fun execute(
        context: Context,
        userUid: String?,
        onSyncFinished: ((PurchaseDataResult) -> Unit)? = null,
    ) {
        launchWithErrorHandling({
            syncSubscriptions(context, userUid) { purchaseDataResult ->
                emitAndCancel {
                    onSyncFinished?.invoke(purchaseDataResult)
                }
            }
        })
    }
}
