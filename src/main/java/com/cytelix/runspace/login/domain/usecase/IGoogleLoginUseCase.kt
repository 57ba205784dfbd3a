/*
 * Use-case contract turning a Google id token into a deferred UserData result.
 */
package com.cytelix.runspace.login.domain.usecase

import com.cytelix.runspace.login.domain.entities.UserData

import io.reactivex.Single

interface IGoogleLoginUseCase {
    fun googleLogin(idToken: String): Single<UserData>
}
