/*
 * Holds a signed-in user's profile and tokens; login type defaults to NONE when omitted.
 */
package com.cytelix.runspace.login.domain.entities

import com.cytelix.runspace.login.domain.LoginState

data class UserData(
    val email: String?,
    val urlProfilePicture: String?,
    val loginType: LoginState = LoginState.NONE,
    val idToken: String?,
    val uid: String?,
    val userDocumentId: String?
)
