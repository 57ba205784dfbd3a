/*
 * Drives the subscription screen by pushing SubscriptionData from the use case into one LiveData
 * that the view observes. A flow begins with startSubscription(position, billingType), which
 * records both values so the no-argument overload can replay the check later. A Google login or a
 * purchase verdict then posts the next state. Rx results are posted with postValue, and their
 * disposables go into subscriptions.
 */
package com.cytelix.runspace.subscription.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.subscription.billing.BillingSKUType
import com.cytelix.runspace.subscription.domain.entities.SubscriptionData
import com.cytelix.runspace.subscription.domain.usecases.SubscriptionUseCase
import org.koin.core.component.inject
import timber.log.Timber

class SubscriptionViewModel : BaseViewModel() {

    private val useCase: SubscriptionUseCase by inject()

    private val subscriptionLiveData: MutableLiveData<SubscriptionData> = MutableLiveData()
    val subscription: LiveData<SubscriptionData> = subscriptionLiveData

    var subscriptionItemPosition: Int? = null
    var billingType: BillingSKUType? = null

    fun startSubscription(position: Int?, billingType: BillingSKUType) {
        Timber.d("Start check subscription")
        this.billingType = billingType
        subscriptionItemPosition = position
        subscriptions.add(
            useCase.getSubscriptionState()
                .subscribe(
                    { subscriptionLiveData.postValue(it) },
                    {
                        Timber.e(it)
                        // Any error from the state check becomes failed-state data instead of
                        // reaching the view.
                        subscriptionLiveData.postValue(useCase.getFailedSubscriptionState())
                    }
                )
        )
    }

    fun startSubscription() {
        // Does nothing until the two-argument call has stored a billing type.
        billingType?.let {
            startSubscription(subscriptionItemPosition, it)
        }
    }

    fun startSubscription(purchaseValid: Boolean) {
        if (purchaseValid) {
            // Setting the flag first means a later getSubscriptionState call returns success
            // without a login check.
            useCase.activatePurchase(true)
            subscriptionLiveData.postValue(useCase.getSuccessSubscriptionState())
        } else {
            subscriptionLiveData.postValue(useCase.getInactiveSubscriptionState())
        }
    }

    fun googleLogin(idToken: String) {
        subscriptions.add(useCase.googleLogin(idToken).subscribe {
            subscriptionLiveData.postValue(it)
        })
    }

    fun resetSubscriptionState() {
        // Posting null clears the current state, so observers must accept a null value.
        subscriptionLiveData.postValue(null)
    }

    fun getSuccessSubscriptionState(): SubscriptionData = useCase.getSuccessSubscriptionState()

    fun getSubscriptionSynchronizationSuccessfullyData(): SubscriptionData =
        useCase.getSubscriptionSynchronizationSuccessfullyData()

    /**
     * Computed on each access, not cached.
     */
    val noActiveSubscriptionData: SubscriptionData get() = useCase.getNoActiveSubscriptionData()

    val failedSubscriptionData: SubscriptionData get() = useCase.getFailedSubscriptionData()
}
