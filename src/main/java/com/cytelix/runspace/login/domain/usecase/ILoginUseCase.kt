/*
 * Extends Google login with user lookup, history deletion, logout and queries of the current login
 * state.
 */
package com.cytelix.runspace.login.domain.usecase

import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.domain.entities.UserData

import io.reactivex.Single

interface ILoginUseCase: IGoogleLoginUseCase {
    fun getUser(): Single<UserData?>
    fun deleteHistory(completedListener: (Boolean) -> Unit)
    fun logOut()
    fun getState(): LoginState?
}
