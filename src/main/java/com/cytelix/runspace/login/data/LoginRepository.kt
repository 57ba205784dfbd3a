/*
 * Combines Google sign-in with local user storage. A Google login result is saved locally before
 * it reaches the caller, and logging out clears the local user and then signs out of Google.
 */
package com.cytelix.runspace.login.data

import com.cytelix.runspace.login.data.local.UserDataRepository
import com.cytelix.runspace.login.data.remote.GoogleLoginRepository
import com.cytelix.runspace.login.domain.entities.UserData
import com.cytelix.runspace.login.domain.usecase.IGoogleLoginRepository
import com.cytelix.runspace.login.domain.usecase.ILocalUserRepository
import com.cytelix.runspace.login.domain.usecase.ILoginRepository
import io.reactivex.Single
import org.koin.core.component.KoinComponent

class LoginRepository : ILoginRepository, KoinComponent {

    private val googleRepository: IGoogleLoginRepository = GoogleLoginRepository()
    private val userDataRepository: ILocalUserRepository = UserDataRepository()


    /**
     * The Single emits what saveUser returns, and a failed Google login skips the save and passes
     * the error on.
     */
    override fun googleLogin(idToken: String): Single<UserData> =
        googleRepository.googleLogin(idToken)
            .map { userDataRepository.saveUser(it) }

    override fun getUser() = userDataRepository.getUser()

    override fun googleLogout() {
        googleRepository.googleLogout()
    }

    override fun logOut() {
        userDataRepository.logOut()
        googleLogout()
    }

    override fun saveUser(userData: UserData) = userDataRepository.saveUser(userData)
}
