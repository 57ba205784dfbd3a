/*
 * Restores a user's purchases by trying sources in order inside launchWithErrorHandling: the
 * current app's own subscriptions, then shared subscriptions looked up by userUid, then validation
 * of those shared ones. Each path ends in a single emitAndCancel call and a return, so onRestored
 * gets either real purchases or an empty list.
 */
package com.cytelix.subscription

import android.content.Context

import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.emitAndCancel
import com.cytelix.subscription.core.ext.launchWithErrorHandling

internal open class RestoreSharedSubscriptionsUseCase : BaseSubscriptionUseCase() {

    fun execute(context: Context, userUid: String?, onRestored: (List<PurchaseData>) -> Unit) {
        launchWithErrorHandling({
            // first, try to get the current app's subscriptions
            val currentAppPurchaseDataResult = restoreCurrentAppSubscriptions()
            // On success the list goes out only from inside syncSubscriptions' completion lambda,
            // which does not read its argument.
            if (currentAppPurchaseDataResult.isSuccessful) {
                syncSubscriptions(context, userUid) {
                    emitAndCancel { onRestored(currentAppPurchaseDataResult.purchases) }
                }
                return@launchWithErrorHandling
            }

            // check shared subscriptions
            val sharedSubscriptionsResult = restoreSharedSubscriptions(userUid)
            // A failed shared lookup ends the flow with an empty list instead of leaving the
            // caller without an answer.
            if (!sharedSubscriptionsResult.isSuccessful) {
                emitAndCancel { onRestored(emptyList()) }
                return@launchWithErrorHandling
            }

            // validate shared subscriptions
            val validatedSharedSubscriptionsResult = validateSharedSubscriptions(context, userUid, sharedSubscriptionsResult.purchases)
            // Only the validated list is handed out; the raw shared-lookup purchases never reach
            // onRestored.
            if (validatedSharedSubscriptionsResult.isSuccessful) {
                emitAndCancel { onRestored(validatedSharedSubscriptionsResult.purchases) }
                return@launchWithErrorHandling
            }

            // Reached only when validation fails.
            emitAndCancel { onRestored(emptyList()) }
        })
    }
}
