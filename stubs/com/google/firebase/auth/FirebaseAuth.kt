// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served), with only
// the members the code calls: a credential made from a Google ID token signs in the account the
// token names (its "sub" and "email" claims), which gets a Firebase uid of its own for the life of
// this process; signOut forgets the current user.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.util.UUID

class FirebaseAuth private constructor() {
    private val uids = mutableMapOf<String, String>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    val uid: String? get() = currentUser?.uid

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = try {
        // Only the payload is decoded here; signature and expiry go unchecked, though Firebase
        // verifies them.
        val claims = JSONObject(String(Base64.decode(credential.idToken.split('.')[1], Base64.URL_SAFE)))
        val uid = synchronized(uids) { uids.getOrPut(claims.getString("sub")) { UUID.randomUUID().toString() } }
        val user = FirebaseUser(uid, claims.optString("email").ifEmpty { null }, null)
        currentUser = user
        Tasks.forResult(AuthResult(user))
    } catch (e: Exception) {
        Tasks.forException(IllegalArgumentException("The supplied auth credential is malformed", e))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val defaultInstance by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = defaultInstance
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?, val photoUrl: Uri?)

class AuthResult internal constructor(val user: FirebaseUser?)

class AuthCredential internal constructor(internal val idToken: String)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(idToken.orEmpty())
}
