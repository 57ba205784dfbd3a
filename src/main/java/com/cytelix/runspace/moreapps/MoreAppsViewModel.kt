/*
 * Exposes subscription state to the UI as LiveData, fed from an injected PublishSubject that
 * delivers only values emitted after this model subscribes.
 */
package com.cytelix.runspace.moreapps

import androidx.lifecycle.MutableLiveData

import com.cytelix.runspace.base.mvvm.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import org.koin.core.component.inject
import org.koin.core.qualifier.named

import timber.log.Timber

class MoreAppsViewModel() : BaseViewModel() {
    /**
     * Only ever receives true; false values are dropped, so once set it stays true for this model.
     */
    val subscriptionLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /** Subjects **/
    private val subscriptionStateSubject: PublishSubject<Boolean> by inject(named("SUBSCRIPTION_STATE"))

    init {
        // An error is logged and ends the stream, so no later state arrives.
        subscriptions.add(
            subscriptionStateSubject
                // For this case we want the data to be only observed on the mainThread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { if (it) { subscriptionLiveData.postValue(it) } },
                    { Timber.e("Error occurred while trying to get subscription state! Exception:$it") }
                ))
    }
}
