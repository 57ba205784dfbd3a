package com.cytelix.achievements.data.user.entities

/**
 * The signed-in Firebase user as the achievements data layer sees it: only the uid, which names the
 * user's document under "users".
 */
data class FirebaseUser(val uid: String)
