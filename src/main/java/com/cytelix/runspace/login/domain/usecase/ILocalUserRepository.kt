/*
 * Synchronous local store for the current user: read, save and clear.
 */
package com.cytelix.runspace.login.domain.usecase

import com.cytelix.runspace.login.domain.entities.UserData

interface ILocalUserRepository {
    fun getUser(): UserData?
    fun logOut()
    fun saveUser(userData: UserData): UserData
}
