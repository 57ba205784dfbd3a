package com.cytelix.runspace.login.data.remote

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.domain.entities.UserData
import com.cytelix.runspace.login.domain.usecase.IGoogleLoginRepository
import com.cytelix.runspace.login.domain.usecase.IRemoteUserRepository
import durdinapps.rxfirebase2.RxFirebaseAuth
import io.reactivex.Single

class GoogleLoginRepository: IGoogleLoginRepository {

    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    private val firebaseUserRepository: IRemoteUserRepository = FirebaseUserRepository()

    override fun googleLogin(idToken: String): Single<UserData> {
        // Only the Google id token is passed; the access token argument is null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        return RxFirebaseAuth.signInWithCredential(auth, credential).toSingle().flatMap {

            // If the user or its email is null, this lambda returns null instead of a Single, and
            // RxJava reports that as an error on the returned Single.
            it.user?.let { user ->
                user.email?.let { email ->
                    getUserData(user, email, idToken)
                }
            }
        }
    }

    override fun googleLogout() {
        auth.signOut()
    }

    /**
     * With the firebase user, save its uid in Firestore to link it to a data document id
     * and return the complete user data
     *
     * @param user Firebase user instance
     * @param email user's email
     * @param idToken Google login token
     *
     * @return instance of user data
     * */
    private fun getUserData(user: FirebaseUser, email: String, idToken: String):
            Single<UserData> {

        // The email is taken from the caller because FirebaseUser.email is nullable. The photo URL
        // stays null when the account has none.
        return firebaseUserRepository.saveUserUid(authUid = user.uid).map {
            UserData(
                email = email,
                urlProfilePicture = user.photoUrl?.toString(),
                loginType = LoginState.GOOGLE,
                idToken = idToken,
                uid = user.uid,
                userDocumentId = it.documentId
            )
        }
    }

}
