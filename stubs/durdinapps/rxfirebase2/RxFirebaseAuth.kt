// Stand-in for RxFirebase2's RxFirebaseAuth (durdinapps rxfirebase2, not served): the sign-in task
// as a Maybe.
package durdinapps.rxfirebase2

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.Maybe

object RxFirebaseAuth {
    @JvmStatic
    fun signInWithCredential(firebaseAuth: FirebaseAuth, credential: AuthCredential): Maybe<AuthResult> =
        Maybe.create { emitter ->
            firebaseAuth.signInWithCredential(credential)
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }
}
