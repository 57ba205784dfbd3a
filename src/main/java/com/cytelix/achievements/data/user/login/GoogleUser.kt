package com.cytelix.achievements.data.user.login

/**
 * This entity represents an user from Google.
 */
data class GoogleUser(
    val email: String?,
    val idToken: String?,
    val uid: String?
)
