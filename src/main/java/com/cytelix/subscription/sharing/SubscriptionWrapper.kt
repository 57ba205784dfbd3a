/*
 * Runs each shared-subscription operation against a lazily created Firebase-backed repository
 * wrapped for Rx. The work runs on the io scheduler, and the result or error reaches the listener
 * on the Android main thread. All four operations follow the same pattern. Each registers its
 * subscription in one CompositeDisposable shared by every call, so clear cancels whatever is still
 * pending from any of them. Every outcome is logged through Timber before the listener is told.
 */
package com.cytelix.subscription.sharing

import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.sharing.data.SubscriptionFirebaseRepository
import com.cytelix.subscription.sharing.data.SubscriptionRepositoryRxWrapper
import com.cytelix.subscription.sharing.domain.SharedPurchaseData
import com.cytelix.subscription.sharing.domain.Sharing

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

object SubscriptionWrapper: Sharing {

    /**
     * Created on first use, so no repository exists until an operation is called.
     */
    private val subscriptionRepo: SubscriptionRepositoryRxWrapper by lazy {
        SubscriptionFirebaseRepository().let(::SubscriptionRepositoryRxWrapper)
    }

    /**
     * Holds every in-flight subscription. Once clear disposes one, that operation calls neither
     * listener method.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun fetchSubscriptionPurchaseDataList(
        userUid: String,
        listener: PurchasedItemsListener<List<SharedPurchaseData>>
    ) {
        // subscribeOn moves the repository work to the io pool, and observeOn moves both callbacks
        // to the main thread, so listeners may touch UI.
        compositeDisposable.add(
            subscriptionRepo.fetchSubscriptionPurchaseDataListRx(userUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("Subscriptions fetched successfully: $it")
                        // Unlike the other operations, this listener is required, so the caller
                        // always hears the outcome unless clear runs first.
                        listener.onSuccess(it)
                    }
                ) {
                    Timber.e("Error while fetching subscriptions: $it")
                    listener.onError(it)
                }
        )
    }

    override fun saveSubscriptionPurchaseData(
        userUid: String,
        purchaseData: PurchaseData,
        listener: PurchasedItemsListener<PurchaseData>?
    ) {
        // The listener is optional. With null, the save still runs and its result or error is only
        // logged.
        compositeDisposable.add(
            subscriptionRepo.saveSubscriptionPurchaseDataRx(userUid, purchaseData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("Subscription saved successfully $it")
                        listener?.onSuccess(it)
                    }
                ) {
                    Timber.e("Error while saving subscription: $it")
                    listener?.onError(it)
                }
        )
    }

    override fun deleteSubscriptionPurchaseData(
        userUid: String,
        purchaseData: PurchaseData,
        listener: PurchasedItemsListener<PurchaseData>?
    ) {
        compositeDisposable.add(
            subscriptionRepo.deleteSubscriptionPurchaseDataRx(userUid, purchaseData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("Subscription deleted successfully: $it")
                        listener?.onSuccess(it)
                    }
                ) {
                    Timber.e("Error while deleting subscription: $it")
                    listener?.onError(it)
                }
        )
    }

    override fun markRemovedState(
        userUid: String,
        purchaseData: PurchaseData,
        isRemoved: Boolean,
        listener: PurchasedItemsListener<PurchaseData>?
    ) {
        // Uses the same io-then-main-thread pipeline. isRemoved is passed as given, and the item
        // the repository returns goes to onSuccess.
        compositeDisposable.add(
            subscriptionRepo.markAsRemoved(
                userUid = userUid,
                isRemoved = isRemoved,
                purchaseData = purchaseData
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("Subscription removed state marked successfully: $it")
                        listener?.onSuccess(it)
                    }

                ) {
                    Timber.e("Error while trying to mark the removed state: $it")
                    listener?.onError(it)
                }
        )
    }

    // Clears pending work but keeps the singleton's container usable for later calls.
    fun clear() {
        compositeDisposable.clear()
    }

}
