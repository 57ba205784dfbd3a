// Stand-in for RxFirebase2's RxFirestore (durdinapps rxfirebase2, not served): Firestore tasks as
// Rx types; a query with no documents completes empty.
package durdinapps.rxfirebase2

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.Maybe
import io.reactivex.Single

object RxFirestore {
    @JvmStatic
    fun addDocument(ref: CollectionReference, data: Any): Single<DocumentReference> =
        Single.create { emitter ->
            ref.add(data).addOnSuccessListener { emitter.onSuccess(it) }.addOnFailureListener { emitter.onError(it) }
        }

    @JvmStatic
    fun getCollection(query: Query): Maybe<QuerySnapshot> =
        Maybe.create { emitter ->
            query.get()
                .addOnSuccessListener { if (it.isEmpty) emitter.onComplete() else emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }
}
