/*
 * Chooses which subscription data to show and builds it from the repository. getSubscriptionState
 * returns success data when the stored activation flag is set, and otherwise falls back to a login
 * check. activatePurchase writes that flag, so passing true makes later checks go straight to
 * success. googleLogin runs login on the io scheduler, delivers on the main thread and maps the
 * result to check-valid-purchase data.
 */
package com.cytelix.runspace.subscription.domain.usecases

import com.google.firebase.auth.FirebaseAuth
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.domain.usecase.ILoginUseCase
import com.cytelix.runspace.login.domain.usecase.LoginUseCase
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.data.SubscriptionRepository
import com.cytelix.runspace.subscription.domain.entities.SubscriptionData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SubscriptionUseCase : KoinComponent {

    private val userSettings: UserSettings by inject()
    /**
     * These are created directly rather than injected, so each use case instance owns its own
     * login use case and repository.
     */
    private val loginUseCase: ILoginUseCase = LoginUseCase()

    private val repository = SubscriptionRepository()

    fun getSubscriptionState(): Single<SubscriptionData> {

        if (userSettings.isSubscriptionActivated) {
            Timber.d("Subscription is activated")
            // Single.just builds the data at call time, before anyone subscribes.
            return Single.just(repository.getSuccessSubscriptionData())
        } else {
            return getLoginSubscriptionState()
        }
    }

    fun activatePurchase(value: Boolean) {
        userSettings.isSubscriptionActivated = value
    }

    private fun getLoginSubscriptionState(): Single<SubscriptionData> {
        val state = loginUseCase.getState()
        val isUserLogged = FirebaseAuth.getInstance().uid
        // A user counts as not logged in only when Firebase has no uid and the login state is null
        // or NONE. Either branch still yields request-subscription data; only the log line
        // differs.
        return when (isUserLogged == null && (state == null || state == LoginState.NONE)) {
            true -> {
                Single.just(repository.getRequestSubscriptionData())
            }
            false -> {
                Timber.d("User is logged")
                Single.just(repository.getRequestSubscriptionData())
            }
        }
    }

    fun googleLogin(idToken: String): Single<SubscriptionData> {
        Timber.d("User is not logged. Starting Google login..")
        return loginUseCase.googleLogin(idToken)
            .map {
                Timber.d("User is logged. Starting request check purchase..")
                repository.getRequestCheckValidPurchaseSubscriptionData()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFailedSubscriptionState(): SubscriptionData {
        return repository.getFailedSynchronizingSubscriptionData()
    }

    fun getSuccessSubscriptionState(): SubscriptionData {
        return repository.getSuccessSubscriptionData()
    }

    fun getInactiveSubscriptionState(): SubscriptionData {
        return repository.getInactiveSubscriptionData()
    }

    fun getSubscriptionSynchronizationSuccessfullyData(): SubscriptionData =
        repository.getSubscriptionSynchronizationSuccessfullyData()

    fun getNoActiveSubscriptionData(): SubscriptionData = repository.getNoActiveSubscriptionData()

    fun getFailedSubscriptionData(): SubscriptionData = repository.getFailedSubscriptionData()

}
