/*
 * Exchanges a Google id token for user data lazily; also logs out.
 */
package com.cytelix.runspace.login.domain.usecase

import com.cytelix.runspace.login.domain.entities.UserData

import io.reactivex.Single

interface IGoogleLoginRepository {
    fun googleLogin(idToken: String): Single<UserData>
    fun googleLogout()
}
