package com.cytelix.achievements.data.user

import com.google.firebase.firestore.FirebaseFirestore
import com.cytelix.achievements.data.user.entities.FirebaseUser
import com.cytelix.achievements.data.user.login.AchievementGoogleLoginRepository
import com.cytelix.achievements.ext.emitErrorOnActive
import com.cytelix.achievements.ext.emitSuccessOnActive

import io.reactivex.Single

import timber.log.Timber

/**
 * This class is responsible for getting the user data from Firebase.
 */
class FirebaseUserRepository {

    /**
     * Instance to be able to interact with Firebase.
     */
    private val db = FirebaseFirestore.getInstance()

    /**
     * Retrieves the user from Firebase.
     *
     * @return  Single with the user data.
     */
    fun getUser(): Single<FirebaseUser> {
        // The auth check runs on subscription, not when getUser is called, so a later sign-in is
        // picked up on resubscribe.
        return Single.create<String> { emitter ->
            val authUid = AchievementGoogleLoginRepository.getAuthUid()
            // Without a signed-in Firebase user there is no document id to read, so the chain
            // fails before any Firestore call.
            if(authUid != null) {
                Timber.i("User is authenticated.")
                emitter.emitSuccessOnActive(authUid)
            } else {
                Timber.e("A user has to be authenticated!")
                emitter.emitErrorOnActive(IllegalStateException("A user has to be authenticated!"))
            }
        }.flatMap {
            // Runs only after a uid was emitted; an auth error skips the Firestore read.
            getUserInternal(it)
        }
    }

    // Reads the user's document; on success only the uid is emitted, the document content is not used.
    private fun getUserInternal(authUid: String): Single<FirebaseUser> {
        // The task listeners bridge the Firestore callback into the Single; the emit helpers send
        // only while the emitter is active, so disposal drops late results.
        return Single.create<FirebaseUser> { emitter ->

            val task = db.collection("users")
                .document(authUid)
                .get()

            task
                .addOnSuccessListener {
                    // A missing document still lands here, so success only means the read
                    // finished.
                    emitter.emitSuccessOnActive(FirebaseUser(uid = authUid))
                }
                .addOnFailureListener {
                    emitter.emitErrorOnActive(it)
                }
        }
    }
}
