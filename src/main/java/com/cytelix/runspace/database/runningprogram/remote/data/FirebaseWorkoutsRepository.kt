/*
 * Saves, reads and deletes a user's workout records in Firestore, returning RxJava streams or
 * reporting through a callback. Every public method first calls initCollectionRef. That call does
 * a blocking user lookup and caches the reference to users/{documentId}/workouts in an
 * AtomicReference, so later calls reuse it without another lookup. The save methods add documents
 * and return the workouts that were passed in. getWorkouts maps each stored document back to a
 * Workout. deleteWorkouts fetches the document snapshots, deletes each one, and reports a single
 * Boolean once the last delete has finished.
 */
package com.cytelix.runspace.database.runningprogram.remote.data

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.cytelix.runspace.database.runningprogram.remote.FirebaseCollections
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.IRemoteWorkoutRepository
import com.cytelix.runspace.login.data.remote.FirebaseUserRepository
import com.cytelix.runspace.login.domain.usecase.IRemoteUserRepository

import durdinapps.rxfirebase2.RxFirestore

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import timber.log.Timber

class FirebaseWorkoutsRepository : IRemoteWorkoutRepository {

    /**
     * Null until initCollectionRef sets it and never cleared after that, so every later call uses
     * the path resolved for the first authUid passed in.
     */
    private val workoutsCollectionRef: AtomicReference<CollectionReference?> =
        AtomicReference()
    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val firebaseUserRepository: IRemoteUserRepository = FirebaseUserRepository()

    override fun saveWorkout(authUid: String, workout: Workout): Single<Workout> {
        initCollectionRef(authUid)
        // The addDocument result is dropped and the input workout is emitted again, so callers get
        // back the same object they passed in, not data read back from Firestore.
        return workoutsCollectionRef.get()?.let { ref ->
            RxFirestore.addDocument(ref, workout)
                .flatMap { Single.just(workout) }
        }
            ?: Single.just(null)
    }

    override fun saveWorkouts(
        authUid: String,
        workouts: List<Workout>
    ): Single<List<Workout>> {
        initCollectionRef(authUid)
        // The inner return exits the function directly; when no reference is set, the result is
        // an empty list.
        return workoutsCollectionRef.get()?.let { ref ->
            return Single.just(workouts)
                .flattenAsObservable { it }
                .flatMap { work ->
                    RxFirestore.addDocument(ref, work)
                        .toObservable()
                        .map { work }
                }.toList()
        } ?: Single.just(emptyList())
    }

    override fun getWorkouts(authUid: String): Single<List<Workout>> {
        initCollectionRef(authUid)
        return workoutsCollectionRef.get()?.let { ref ->
            RxFirestore.getCollection(ref)
                .map { it.documents }
                .flattenAsObservable { it }
                .map { doc ->
                    doc.toObject(Workout::class.java)!!
                }
                .toList()
        } ?: Single.just(emptyList())
    }

    override fun deleteWorkouts(authUid: String, completedListener: (Boolean) -> Unit) {
        val disposable = CompositeDisposable()
        initCollectionRef(authUid)
        disposable.add(
            getWorkoutsDocumentSnapshots(authUid)
                .subscribe({
                               // The listener runs once, after every document delete has finished.
                               val remaining = AtomicInteger(it.size)
                               // Starts true and is only cleared by a failure listener. Example
                               // with three documents where the second fails: remaining goes 3→2
                               // on a success, then the failure sets false and leaves 1, then the
                               // last success reaches 0 and reports false.
                               val allDeleted = AtomicBoolean(true)
                               // With no documents, no delete listener would ever fire, so success
                               // is reported straight away.
                               if (it.isEmpty()) completedListener.invoke(true)
                               it.forEach { doc ->
                                   FirebaseFirestore.getInstance().collection(
                                       workoutsCollectionRef.get()!!.path
                                   ).document(doc.id)
                                       .delete()
                                       .addOnSuccessListener {
                                           // Whichever delete finishes last, success or failure,
                                           // fires the single callback.
                                           if (remaining.decrementAndGet() == 0) {
                                               completedListener.invoke(allDeleted.get())
                                           }
                                       }
                                       .addOnFailureListener {
                                           // A failed delete makes the overall result false.
                                           allDeleted.set(false)
                                           if (remaining.decrementAndGet() == 0) {
                                               completedListener.invoke(false)
                                           }
                                       }
                               }

                           }, {
                               // A failure while fetching the snapshots reports false, and no
                               // delete is attempted.
                               Timber.e("Error occurred while trying to delete workouts! Exception: $it")
                               completedListener.invoke(false)
                           }, {
                               // A Maybe that completes without a value is reported as success.
                               completedListener.invoke(true)
                           })
        )
    }

    private fun getWorkoutsDocumentSnapshots(authUid: String): Maybe<List<DocumentSnapshot>> {
        initCollectionRef(authUid)
        // When no reference is set, emits an empty list, which deleteWorkouts treats as nothing to
        // delete.
        return workoutsCollectionRef.get()?.let { ref ->
            RxFirestore.getCollection(ref)
                .map { it.documents }
        } ?: Maybe.just(java.util.ArrayList())
    }

    // Resolves the user's workouts collection once, blocking on the user lookup
    private fun initCollectionRef(authUid: String) {
        if (workoutsCollectionRef.get() != null) return
        // blockingGet holds the calling thread until the user arrives and rethrows any lookup
        // error from the calling public method, before any stream is returned.
        val currentUser = firebaseUserRepository.getUser(authUid)
            .blockingGet()
        // The path uses the user document's own id, not the auth uid.
        workoutsCollectionRef.set(
            db.collection(FirebaseCollections.Users.collection)
                .document(currentUser.documentId)
                .collection(FirebaseCollections.Workouts.collection)
        )

    }
}
