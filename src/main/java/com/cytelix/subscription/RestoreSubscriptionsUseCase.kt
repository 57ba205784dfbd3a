/*
 * Restores only the current app's subscriptions and passes them to onRestored through
 * emitAndCancel.
 */
package com.cytelix.subscription

import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.emitAndCancel
import com.cytelix.subscription.core.ext.launchWithErrorHandling

internal open class RestoreSubscriptionsUseCase : BaseSubscriptionUseCase() {

    open fun execute(onRestored: (List<PurchaseData>) -> Unit) {
        launchWithErrorHandling({
            val result = restoreCurrentAppSubscriptions()
            // On failure onRestored is never called, unlike the shared restore, which falls back
            // to an empty list.
            if (result.isSuccessful) {
                emitAndCancel {
                    onRestored(result.purchases)
                }
            }
        })
    }
}
