/*
 * Coordinates login and logout through a LoginRepository and WorkoutsUseCase it builds itself, and
 * publishes login state through a Koin-injected BehaviorSubject. A successful Google login pushes
 * the user's login type into that subject. Logout clears the repository user, signs out of
 * Achievements, then pushes NONE. getState reads back the subject's latest value.
 */
package com.cytelix.runspace.login.domain.usecase

import com.cytelix.achievements.api.Achievements
import com.cytelix.runspace.database.runningprogram.local.WorkoutsUseCase
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.login.data.LoginRepository
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.domain.entities.UserData

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class LoginUseCase : ILoginUseCase, KoinComponent {

    private val repository: ILoginRepository = LoginRepository()
    /**
     * Resolved lazily from Koin under the LOGIN_STATE qualifier on first use.
     */
    private val loginStateSubject by inject<BehaviorSubject<LoginState>>(named("LOGIN_STATE"))
    private val workoutsUseCase: WorkoutsUseCase = WorkoutsUseCase()

    override fun googleLogin(idToken: String): Single<UserData> {
        return repository.googleLogin(idToken)
            .flatMap {
                // Runs only on success and once per subscription, so state changes when the
                // returned Single is subscribed, not when googleLogin is called.
                loginStateSubject.onNext(it.loginType)
                Single.just(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveWorkouts(): Observable<List<Workout>> {
        return workoutsUseCase.saveWorkouts()
    }

    override fun getUser(): Single<UserData?> {
        // The repository is read immediately on the calling thread, not at subscription.
        return Single.just(repository.getUser())
    }

    override fun deleteHistory(completedListener: (Boolean) -> Unit) {
        workoutsUseCase.deleteWorkouts(completedListener)
    }

    override fun logOut() {
        repository.logOut()
        Achievements.googleLogout()
        loginStateSubject.onNext(LoginState.NONE)
    }

    override fun getState(): LoginState? {
        // Null until the subject has received any value.
        return loginStateSubject.value
    }

}
