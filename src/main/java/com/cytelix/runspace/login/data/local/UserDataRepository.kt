/*
 * Stores the signed-in user's fields as strings through the injected SharedPrefHelper and rebuilds
 * a UserData from them. saveUser writes the fields under fixed keys, getUser reads every key back,
 * and logOut overwrites them so a later getUser sees empty strings and LoginState.NONE.
 */
package com.cytelix.runspace.login.data.local

import com.cytelix.runspace.core.presentation.util.SharedPrefHelper
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.domain.entities.UserData
import com.cytelix.runspace.login.domain.usecase.ILocalUserRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserDataRepository : ILocalUserRepository, KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a SharedPrefHelper must be registered before any
     * method here runs.
     */
    private val sharedPrefHelper: SharedPrefHelper by inject()
    private val USER_EMAIL = "user_email"
    private val USER_URL_PROFILE_PICTURE = "user_url_profile_picture"
    private val USER_LOGIN_STATE = "user_login_state"
    private val USER_ID_TOKEN = "user_id_token"
    private val USER_REMOTE_UID = "user_remote_uid"
    private val USER_REMOTE_DOCUMENT_ID = "user_remote_document_id"


    override fun saveUser(userData: UserData): UserData {

        // A null field is skipped rather than cleared, so any value saved earlier under that key
        // remains and getUser still returns it.
        userData.email?.run {
            sharedPrefHelper.setString(USER_EMAIL, this)
        }
        userData.urlProfilePicture?.run {
            sharedPrefHelper.setString(USER_URL_PROFILE_PICTURE, this)
        }
        // loginType is always written by its enum name, for example "GOOGLE", which getLoginType
        // maps back.
        sharedPrefHelper.setString(USER_LOGIN_STATE, userData.loginType.name)
        userData.idToken?.run {
            sharedPrefHelper.setString(USER_ID_TOKEN, this)
        }
        userData.uid?.run {
            sharedPrefHelper.setString(USER_REMOTE_UID, this)
        }
        userData.userDocumentId?.run {
            sharedPrefHelper.setString(USER_REMOTE_DOCUMENT_ID, this)
        }
        return userData
    }

    override fun getUser(): UserData {
        return UserData(
            email = sharedPrefHelper.getString(USER_EMAIL),
            urlProfilePicture = sharedPrefHelper.getString(USER_URL_PROFILE_PICTURE),
            loginType = getLoginType(sharedPrefHelper.getString(USER_LOGIN_STATE)),
            idToken = sharedPrefHelper.getString(USER_ID_TOKEN),
            uid = sharedPrefHelper.getString(USER_REMOTE_UID),
            userDocumentId = sharedPrefHelper.getString(USER_REMOTE_DOCUMENT_ID)
        )
    }

    override fun logOut() {
        sharedPrefHelper.setString(USER_EMAIL, "")
        sharedPrefHelper.setString(USER_URL_PROFILE_PICTURE, "")
        // "NONE" reaches the else branch of getLoginType, giving LoginState.NONE just like a
        // missing key.
        sharedPrefHelper.setString(USER_LOGIN_STATE, "NONE")
        sharedPrefHelper.setString(USER_ID_TOKEN, "")
        sharedPrefHelper.setString(USER_REMOTE_UID, "")
        sharedPrefHelper.setString(USER_REMOTE_DOCUMENT_ID, "")
    }


    /**
     * Only the exact strings "GOOGLE" and "FACEBOOK" match; null or any other text yields
     * LoginState.NONE.
     */
    private fun getLoginType(textLoginState: String?): LoginState{
        return when (textLoginState) {
            "GOOGLE" -> LoginState.GOOGLE
            "FACEBOOK" -> LoginState.FACEBOOK
            else -> LoginState.NONE
        }
    }
}
