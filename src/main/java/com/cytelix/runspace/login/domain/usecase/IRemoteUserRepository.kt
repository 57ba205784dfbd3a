/*
 * Stores or fetches a remote user record keyed by auth uid, asynchronously through Single.
 */
package com.cytelix.runspace.login.domain.usecase

import com.cytelix.runspace.login.domain.entities.UserRemoteData

import io.reactivex.Single

interface IRemoteUserRepository {
    fun saveUserUid(authUid: String): Single<UserRemoteData>
    fun getUser(authUid: String): Single<UserRemoteData>
}
