/*
 * Adapts the callback-based SubscriptionRepository to RxJava Singles, one method per repository
 * operation. Each Single forwards the repository's success value or error straight to its emitter.
 * No scheduler is applied, so the value arrives on whatever thread the repository invokes its
 * listener on. Disposing a Single does not cancel the underlying repository call.
 */
package com.cytelix.subscription.sharing.data

import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.sharing.PurchasedItemsListener
import com.cytelix.subscription.sharing.domain.SharedPurchaseData
import com.cytelix.subscription.sharing.domain.repository.SubscriptionRepository
import io.reactivex.Single

internal class SubscriptionRepositoryRxWrapper(private val repo: SubscriptionRepository) {

    fun saveSubscriptionPurchaseDataRx(
        userUid: String,
        purchaseData: PurchaseData,
    ): Single<PurchaseData> {
        // Single.create defers the work until subscription, so each subscriber starts its own
        // repository call. Subscribing twice writes the record twice.
        return Single.create { emitter ->
            repo.saveSubscriptionPurchaseData(
                userUid = userUid,
                purchaseData = purchaseData,
                listener = object : PurchasedItemsListener<PurchaseData> {
                    override fun onSuccess(data: PurchaseData) {
                        emitter.onSuccess(data)
                    }

                    // If the subscriber has already disposed, RxJava's emitter drops a late
                    // success. A late error is routed to RxJavaPlugins' global error handler
                    // instead.
                    override fun onError(error: Throwable) {
                        emitter.onError(error)
                    }

                }
            )
        }
    }

    fun fetchSubscriptionPurchaseDataListRx(
        userUid: String,
    ): Single<List<SharedPurchaseData>> {
        // Any list the repository reports, including an empty one, is emitted as a success.
        return Single.create { emitter ->
            repo.fetchSubscriptionPurchaseDataList(
                userUid = userUid,
                listener = object : PurchasedItemsListener<List<SharedPurchaseData>> {
                    override fun onSuccess(data: List<SharedPurchaseData>) {
                        emitter.onSuccess(data)
                    }

                    override fun onError(error: Throwable) {
                        emitter.onError(error)
                    }

                }
            )
        }
    }

    fun deleteSubscriptionPurchaseDataRx(
        userUid: String,
        purchaseData: PurchaseData
    ): Single<PurchaseData> {
        return Single.create { emitter ->
            repo.deleteSubscriptionPurchaseData(
                userUid = userUid,
                purchaseData = purchaseData,
                object : PurchasedItemsListener<PurchaseData> {
                    override fun onSuccess(data: PurchaseData) {
                        emitter.onSuccess(data)
                    }

                    override fun onError(error: Throwable) {
                        emitter.onError(error)
                    }

                }
            )
        }
    }

    fun markAsRemoved(
        userUid: String,
        isRemoved: Boolean,
        purchaseData: PurchaseData,
    ): Single<PurchaseData> {
        return Single.create { emitter ->
            repo.markRemovedState(userUid, purchaseData, isRemoved, object : PurchasedItemsListener<PurchaseData> {
                override fun onSuccess(data: PurchaseData) {
                    emitter.onSuccess(data)
                }

                override fun onError(error: Throwable) {
                    emitter.onError(error)
                }

            })
        }
    }
}
