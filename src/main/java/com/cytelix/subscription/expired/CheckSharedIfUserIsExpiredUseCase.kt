/*
 * Decides whether the user counts as expired by running three callback-based lookups in sequence,
 * each turned into a suspending call with suspendCancellableCoroutine inside
 * launchWithErrorHandling. It first gathers active products shared from other apps, then the
 * newest entry in this app's subscription history, then shared entries marked as removed. The user
 * is expired only when no active product was found but at least one expired product was. The flag
 * and the merged expired list go to the caller's callback.
 */
package com.cytelix.subscription.expired

import android.content.Context
import com.cytelix.subscription.PurchaseMapper
import com.cytelix.subscription.RestoreSharedSubscriptionsUseCase
import com.cytelix.subscription.billing.api.SubscriptionBilling
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.launchWithErrorHandling
import com.cytelix.subscription.core.ext.safeContinue
import com.cytelix.subscription.sharing.PurchasedItemsListener
import com.cytelix.subscription.sharing.api.SubscriptionSharing
import com.cytelix.subscription.sharing.domain.SharedPurchaseData
import com.cytelix.subscription.sharing.domain.toPurchaseData
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

class CheckSharedIfUserIsExpiredUseCase {

    /**
     * isExpired is false both when an active product exists and when nothing was found at all, so
     * expiredProducts can be non-empty while isExpired is false.
     */
    fun execute(
        context: Context,
        userUid: String?,
        onExpiredUserDetected: (isExpired: Boolean, expiredProducts: List<PurchaseData>) -> Unit
    ) {
        // No lookup uses another's result, so their order does not change the outcome.
        launchWithErrorHandling({

            // Get alive products from the other apps (shared)
            val activeProducts = suspendCancellableCoroutine<List<PurchaseData>> { continuation ->
                RestoreSharedSubscriptionsUseCase().execute(context, userUid) { purchaseList ->
                    continuation.safeContinue { it.resume(purchaseList) }
                }
            }

            // Get expired products of current app
            val expiredProductsForCurrentApp = suspendCancellableCoroutine<List<PurchaseData>> { continuation ->
                SubscriptionBilling.restoreSubsHistory { purchaseList ->
                    val lastPurchase = purchaseList.maxByOrNull { it.purchaseTime }
                    // Only the history entry with the largest purchaseTime is kept: for times 100
                    // and 250 the 250 entry wins, and an empty history gives an empty list.
                    val purchaseData =
                        if (lastPurchase == null) emptyList<PurchaseData>() else listOf(PurchaseMapper.toPurchaseData(lastPurchase))
                    continuation.safeContinue { it.resume(purchaseData) }
                }
            }

            // Get expired products from shared app
            val expiredProductsFromShared = getExpiredProductsFromShared(userUid)

            // Combine expired products
            val expiredProducts = mutableListOf<PurchaseData>().also {
                // Entries from both sources are kept as they are, with no removal of duplicates.
                it.addAll(expiredProductsForCurrentApp)
                it.addAll(expiredProductsFromShared)
            }

            // Check if user is expired
            val isExpired = activeProducts.isEmpty() && expiredProducts.isNotEmpty()

            Timber.i("User expired detector - isExpired: $isExpired - expiredProducts size: ${expiredProducts.size}")

            // Callback to handle the result
            onExpiredUserDetected.invoke(isExpired, expiredProducts)
        })
    }

    private suspend fun getExpiredProductsFromShared(userUid: String?): List<PurchaseData> {
        // Without a user id there is no shared data to query, so no shared expired products are
        // counted.
        if (userUid == null) return emptyList()
        return suspendCancellableCoroutine { continuation ->
            SubscriptionSharing.fetchSubscriptionPurchaseDataList(userUid, object : PurchasedItemsListener<List<SharedPurchaseData>> {
                override fun onSuccess(data: List<SharedPurchaseData>) {
                    // Only items whose isRemoved is exactly true count, so false and null both
                    // leave an item out.
                    val inactiveItems = data
                        .filter { it.isRemoved == true }
                        .map { it.toPurchaseData() }
                    Timber.i("Shared expired products - size: ${inactiveItems.size} items: $inactiveItems")

                    continuation.safeContinue { it.resume(inactiveItems) }
                }

                override fun onError(error: Throwable) {
                    // A failed fetch counts as no shared expired products, which makes isExpired
                    // false if this app's history is also empty.
                    continuation.safeContinue { it.resume(emptyList()) }
                }
            })
        }
    }
}
