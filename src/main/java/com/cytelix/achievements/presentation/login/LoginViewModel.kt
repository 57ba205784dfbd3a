/*
 * View model that holds login state as LiveData: whether Google login succeeded, whether a
 * subscription is synced and whether the user is ready. Login runs the token exchange on the IO
 * scheduler and handles the result on the main thread. On success it notifies the wrapper, starts
 * a subscription sync and posts true; failures go to the inherited error LiveData.
 */
package com.cytelix.achievements.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cytelix.achievements.AchievementsWrapper
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.data.user.login.AchievementGoogleLoginRepository
import com.cytelix.achievements.data.user.login.GoogleUser
import com.cytelix.achievements.presentation.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class LoginViewModel : BaseViewModel() {

    private val googleLoginRepository = AchievementGoogleLoginRepository

    private val _login = MutableLiveData<Boolean>()
    val login: LiveData<Boolean>
        get() = _login

    private val _subscription = MutableLiveData<Boolean>()
    val subscription: LiveData<Boolean>
        get() = _subscription

    private val _userReady = MutableLiveData<Boolean>()
    val userReady: LiveData<Boolean>
        get() = _userReady

    fun checkLogged(): Boolean = googleLoginRepository.isLogged()

    fun markUserReady(userReady: Boolean) {
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and of quick successive posts only the last is kept.
        _userReady.postValue(userReady)
    }

    fun login(idToken: String) {
        Timber.i("Starting google login...")
        val disposable = googleLoginRepository.googleLoginWithTokenId(idToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ googleUser: GoogleUser? ->
                if (googleUser != null) {
                    // The sync is started before true is posted, and its result arrives separately
                    // through its own callback.
                    AchievementsWrapper.onGoogleLoginSuccessfully()
                    syncSubscription()
                    _login.postValue(true)
                } else {
                    // A null user is treated as an error, and login keeps its previous value.
                    _error.postValue(IllegalStateException("Cannot obtain GoogleUser!"))
                }
            }, { throwable ->
                _error.postValue(throwable)
                Timber.i("Error occurred while trying to login with Google! Exception: $throwable")
            })
        // Handed to the base class's disposable tracking rather than kept here.
        addDisposable(disposable)
    }

    fun logout() {
        // Posts false right after asking Achievements to log out, without waiting for any result.
        Achievements.googleLogout()
        _login.postValue(false)
    }

    /**
     * Marks the subscription as present without going through the sync.
     */
    fun subscriptionCreated() {
        _subscription.postValue(true)
    }

    /**
     * A failed sync posts nothing, so subscription keeps its last value.
     */
    private fun syncSubscription() {
        Achievements.achievementClient.syncSubscription() { success ->
            if (success) {
                _subscription.postValue(true)
            }
        }
    }

}
