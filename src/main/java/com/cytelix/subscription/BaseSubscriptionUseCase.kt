/*
 * Restores subscriptions from the billing client and from a per-user shared store, checks the
 * shared ones with PurchaseValidator, and merges both sources into one result. syncSubscriptions
 * drives the flow: current-app purchases are restored first, then shared ones for the user. If the
 * shared fetch yields nothing, current purchases are saved to the shared store; otherwise shared
 * ones are validated, their removed flags are written back, and the union is reported. Each
 * callback API is wrapped in suspendCancellableCoroutine and resumed through safeContinue. A null
 * user id skips every shared-store read and write.
 */
package com.cytelix.subscription

import android.content.Context
import com.android.billingclient.api.Purchase
import com.cytelix.subscription.billing.api.SubscriptionBilling
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.safeContinue
import com.cytelix.subscription.purchasevalidator.ValidatePurchaseListener
import com.cytelix.subscription.purchasevalidator.api.PurchaseValidator
import com.cytelix.subscription.sharing.PurchasedItemsListener
import com.cytelix.subscription.sharing.api.SubscriptionSharing
import com.cytelix.subscription.sharing.domain.SharedPurchaseData
import com.cytelix.subscription.sharing.domain.toPurchaseData
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import timber.log.Timber

open class BaseSubscriptionUseCase {

    protected open suspend fun restoreCurrentAppSubscriptions(): RestoredPurchaseData {
        // Suspends until the billing restore callback delivers its list; the callback has no error
        // path, so an empty list is the only sign that nothing was restored.
        val restoredSubs = suspendCancellableCoroutine<List<Purchase>> { cont ->
            SubscriptionBilling.restoreSubs { purchases ->
                cont.safeContinue {
                    cont.resume(purchases)
                }
            }
        }
        return if (restoredSubs.isNotEmpty()) {
            val result = restoredSubs.map { PurchaseMapper.toPurchaseData(it) }
            // Only a non-empty restore reaches PurchaseDataInterceptorProxy; an empty one
            // registers nothing.
            PurchaseDataInterceptorProxy.addSubscriptions(result)
            RestoredPurchaseData(result, true)
        } else {
            RestoredPurchaseData(emptyList(), false)
        }
    }

    protected open suspend fun restoreSharedSubscriptions(userId: String?): RestoredPurchaseData {
        // Without a user id there is no shared store to query, so this reports an unsuccessful,
        // empty restore.
        if (userId == null) {
            return RestoredPurchaseData(emptyList(), false)
        }

        // Resumes with null when fetching the shared purchases fails
        val restoredSubs = suspendCancellableCoroutine<List<PurchaseData>?> { cont ->
            SubscriptionSharing.fetchSubscriptionPurchaseDataList(
                userUid = userId,
                listener = object : PurchasedItemsListener<List<SharedPurchaseData>> {

                    override fun onSuccess(data: List<SharedPurchaseData>) {
                        cont.safeContinue {
                            // A null isRemoved counts as active; only an explicit true drops the
                            // entry.
                            val result = data
                                .filter { it.isRemoved == null || it.isRemoved == false }
                                .map { it.toPurchaseData() }
                            cont.resume(result)
                        }
                    }

                    override fun onError(error: Throwable) {
                        cont.safeContinue {
                            cont.resume(null)
                        }
                    }
                })
        }
        // A failed fetch (null) and an empty list both give isSuccessful false, so
        // syncSubscriptions treats them alike and falls back to saving current purchases.
        return if (!restoredSubs.isNullOrEmpty()) {
            RestoredPurchaseData(restoredSubs, true)
        } else {
            RestoredPurchaseData(emptyList(), false)
        }
    }

    protected open suspend fun validateSharedSubscriptions(
        context: Context,
        userUid: String?,
        purchases: List<PurchaseData>
    ): RestoredPurchaseData {
        val validPurchases = suspendCancellableCoroutine<List<PurchaseData>> { cont ->
            PurchaseValidator.validatePurchases(
                context = context,
                purchases = purchases,
                listener = object : ValidatePurchaseListener {
                    override fun onValidatePurchaseCompleted(
                        validPurchases: List<PurchaseData>,
                        invalidPurchases: List<PurchaseData>
                    ) {
                        // Before resuming, the valid purchases go to the interceptor, invalid ones
                        // are flagged removed and valid ones flagged active; the flag writes pass
                        // a null listener, so their outcome is not awaited.
                        cont.safeContinue {
                            PurchaseDataInterceptorProxy.addSubscriptions(validPurchases)
                            markAsRemoved(invalidPurchases = invalidPurchases, userUid = userUid)
                            markAsActive(activePurchases = validPurchases, userUid = userUid)
                            cont.resume(validPurchases)
                        }
                    }

                    override fun onValidatePurchaseError(throwable: Throwable) {
                        cont.safeContinue {
                            // A validation error resumes with an empty list, so the result is
                            // unsuccessful and no removed or active flags are written.
                            Timber.e("Error occurred: ${throwable?.message}")
                            cont.resume(emptyList())
                        }
                    }
                }
            )
        }
        return if (validPurchases.isNotEmpty()) {
            RestoredPurchaseData(validPurchases, true)
        } else {
            RestoredPurchaseData(emptyList(), false)
        }
    }

    /**
     * Writes isRemoved = true for each invalid purchase; does nothing when userUid is null.
     */
    protected open fun markAsRemoved(
        invalidPurchases: List<PurchaseData>,
        userUid: String?
    ) {
        userUid?.let { userUid ->
            invalidPurchases.forEach { purchaseData ->
                SubscriptionSharing.markRemovedState(
                    userUid = userUid,
                    purchaseData = purchaseData,
                    isRemoved = true,
                    listener = null
                )
            }
        }
    }

    /**
     * Same call as markAsRemoved with isRemoved = false, clearing the flag on purchases that
     * passed validation.
     */
    protected open fun markAsActive(
        activePurchases: List<PurchaseData>,
        userUid: String?
    ) {
        userUid?.let { userUid ->
            activePurchases.forEach { purchaseData ->
                SubscriptionSharing.markRemovedState(
                    userUid = userUid,
                    purchaseData = purchaseData,
                    isRemoved = false,
                    listener = null
                )
            }
        }
    }

    /**
     * Saves one purchase for the user without awaiting the outcome; a null userUid makes this a
     * no-op.
     */
    protected open fun savePurchaseData(
        userUid: String?,
        purchaseData: PurchaseData
    ) {
        userUid?.let { userUid ->
            SubscriptionSharing.saveSubscriptionPurchaseData(
                userUid,
                purchaseData = purchaseData,
                listener = null
            )
        }
    }

    protected open suspend fun syncSubscriptions(
        context: Context,
        userUid: String?,
        onSyncFinished: ((result: PurchaseDataResult) -> Unit)? = null
    ) {
        val current = restoreCurrentAppSubscriptions()
        val shared = restoreSharedSubscriptions(userUid)
        // Fallback when the shared store gave nothing: every current purchase is pushed to it and
        // the result carries only current purchases.
        if (!shared.isSuccessful) {
            current.purchases.forEach {
                savePurchaseData(userUid, it)
            }
            onSyncFinished?.invoke(
                PurchaseDataResult(
                    isSuccessful = current.isSuccessful,
                    purchases = current.purchases
                )
            )
        } else {
            val validated = validateSharedSubscriptions(
                context = context,
                userUid = userUid,
                purchases = shared.purchases
            )
            // Each current purchase is saved once per validated purchase that differs from it.
            // With validated [A, B] and current [A], A is saved once (because of B); with
            // validated [A] and current [A], nothing is saved. The same purchase can therefore be
            // saved several times.
            validated.purchases.forEach { sharedPurchaseData ->
                current.purchases.forEach { currentPurchaseData ->
                    if (sharedPurchaseData != currentPurchaseData) {
                        savePurchaseData(userUid, currentPurchaseData)
                    }
                }
            }

            // The set drops duplicates by PurchaseData equality and keeps insertion order,
            // validated purchases first, then current ones.
            val result = mutableSetOf<PurchaseData>().also {
                it.addAll(validated.purchases)
                it.addAll(current.purchases)
            }.toList()
            // Succeeds when either source produced at least one purchase.
            onSyncFinished?.invoke(
                PurchaseDataResult(
                    isSuccessful = validated.isSuccessful || current.isSuccessful,
                    purchases = result
                )
            )
        }
    }

    /**
     * Pairs restored purchases with whether the source yielded any; in this class a false
     * isSuccessful always comes with an empty list.
     */
    data class RestoredPurchaseData(
        val purchases: List<PurchaseData>,
        val isSuccessful: Boolean
    )
}
