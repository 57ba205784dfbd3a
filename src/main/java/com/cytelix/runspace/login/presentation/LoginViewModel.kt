/*
 * Drives sign-in and account actions: Google sign-in with an id token, loading the user, logging
 * out, reading the login state, saving workouts and deleting history. Each outcome is posted to
 * its own LiveData for the view to observe. The Rx subscriptions from LoginUseCase are collected
 * in the base class's subscriptions. saveWorkouts reads the user already held in userLiveData, so
 * getUserData should have delivered a user before it.
 */
package com.cytelix.runspace.login.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytelix.achievements.api.Achievements
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.domain.entities.UserData
import com.cytelix.runspace.login.domain.usecase.LoginUseCase
import com.cytelix.runspace.util.doAsync
import com.cytelix.runspace.util.uiThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

class LoginViewModel : BaseViewModel(), KoinComponent {

    val loginLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val userLiveData: MutableLiveData<UserData> = MutableLiveData()
    val successLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val workoutsLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val deleteWorkoutsLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var loginUseCase: LoginUseCase = LoginUseCase()

    fun googleLogin(idToken: String) {
        subscriptions.add(
            loginUseCase.googleLogin(idToken)
                .subscribe(
                    {
                        Timber.d("Current user data:  $it")
                        // The login type may be null, and onSuccess then posts nothing, so
                        // loginLiveData stays silent.
                        onSuccess(it?.loginType)
                    },
                    {
                        onError(it)
                    }
                )
        )
    }

    fun getUserData() {
        subscriptions.add(
            loginUseCase.getUser()
                .subscribe(
                    {
                        userLiveData.postValue(it)
                    },
                    {
                        Timber.e("error loading user data ${it.message}")
                    }
                )
        )
    }

    fun logout() {
        loginUseCase.logOut()
        // successLiveData gets true as soon as logOut returns.
        successLiveData.postValue(true)
    }

    fun getState(): LoginState {
        // Falls back to NONE when the use case yields null, so callers always get a state.
        return loginUseCase.getState() ?: LoginState.NONE
    }

    /**
     * postValue is used in both callbacks, so they may run off the main thread.
     */
    fun saveWorkouts() = viewModelScope.launch(Dispatchers.IO) {
        subscriptions.add(
            loginUseCase.saveWorkouts().subscribe({
                Timber.e("workouts saved successfully ${it.size}")

                workoutsLiveData.postValue(true)

                // This reads the current value rather than observing it, so setupGoogleLogin is
                // skipped if no user has been posted yet.
                userLiveData.value?.idToken?.let {
                    Achievements.setupGoogleLogin(idToken = it)
                }
            }, {
                Timber.e("error saving workouts ${it.message}")
                workoutsLiveData.postValue(false)
            })
        )
    }

    fun deleteHistory() {
        doAsync {
            loginUseCase.deleteHistory {
                uiThread {
                    // Forwards the boolean the use case hands to its callback.
                    deleteWorkoutsLiveData.postValue(it)
                }
            }
        }
    }

    private fun onSuccess(it: LoginState?) {
        if (it != null) {
            Timber.d("Current Login State: ${it.name}")
            loginLiveData.postValue(true)
        }
    }

    private fun onError(it: Throwable) {
        Timber.d("Login failed: ${it.message}")
        // Posting false lets the view tell a failed sign-in apart from a success.
        loginLiveData.postValue(false)
    }
}
