package com.cytelix.achievements.data.user.login

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.cytelix.achievements.data.user.FirebaseUserRepository

import durdinapps.rxfirebase2.RxFirebaseAuth

import io.reactivex.Single

/**
 * This singleton is responsible for handling the login to Google and Firebase.
 */
object AchievementGoogleLoginRepository {

    /**
     * Instance of the user repository using Firebase.
     */
    private val userRepository = FirebaseUserRepository()

    /**
     * Instance to be able to interact with Firebase.
     */
    private val auth = FirebaseAuth.getInstance()

    /**
     * Signs in to Firebase with the Google ID token and retrieves the user data.
     *
     * @param idToken   Google ID token of the user.
     * @return Returns a [GoogleUser] that contains the data from the [FirebaseUser] and the [GoogleUser].
     */
    fun googleLoginWithTokenId(idToken: String): Single<GoogleUser> {
        // The access token is passed as null; only the Google ID token is used to build the
        // credential.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        return RxFirebaseAuth.signInWithCredential(auth, credential)
            .toSingle()
            .flatMap { authResult ->
                authResult.user?.email?.let {
                    // If the user or email is null, this lambda returns null, which RxJava rejects
                    // inside flatMap and signals as an error.
                    getUserData(it, idToken)
                }
            }
    }

    /**
     * Used to indicate there's an user currently logged.
     *
     * @return true if there's a user logged; otherwise, false.
     */
    fun isLogged() = auth.currentUser != null

    /**
     * Used to sign out the user from the Firebase SDK.
     */
    fun googleLogout() = auth.signOut()

    /**
     * Null when no one is signed in; FirebaseUserRepository.getUser fails in that case.
     */
    fun getAuthUid(): String? = auth.currentUser?.uid

    /**
     * Gets the Firebase user and combines it with the given email and token.
     *
     * @param email     Email of the user.
     * @param idToken   Google ID token used to sign in.
     */
    private fun getUserData(email: String,
                            idToken: String): Single<GoogleUser> {
        // Reads the Firebase uid again through the repository, so it depends on sign-in having
        // already completed.
        return userRepository.getUser()
            .map {
                GoogleUser(email, idToken, it.uid)
            }
    }
}
