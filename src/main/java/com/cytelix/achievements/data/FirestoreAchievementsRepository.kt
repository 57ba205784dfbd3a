/*
 * Stores workout achievements in a per-user Firestore collection at users/{uid}/total_history and
 * hands them to callers as RxJava streams. A read attaches a live snapshot listener. Each
 * document's "source" field picks a parser by app type, and every snapshot also refreshes an
 * in-memory BehaviorSubject cache. A write or delete first builds the collection reference from
 * the current Firebase user if it is not set yet, then runs a Firestore write batch and reports
 * the result through a Single. The collection reference and the listener registrations are shared
 * state that clear() resets, after which the next call builds the reference again.
 */
package com.cytelix.achievements.data

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.data.challenge.ChallengeFirestoreWorkoutParser
import com.cytelix.achievements.data.challenge.entities.ChallengeFirestoreWorkout
import com.cytelix.achievements.data.runs.RunFirestoreWorkoutParser
import com.cytelix.achievements.data.runs.entities.RunFirestoreWorkout
import com.cytelix.achievements.data.runspace.RunspaceFirestoreWorkout
import com.cytelix.achievements.data.runspace.RunspaceFirestoreWorkoutParser
import com.cytelix.achievements.data.sevenminutes.SevenMinutesFirestoreWorkoutParser
import com.cytelix.achievements.data.sevenminutes.entries.SevenMinutesFirestoreWorkout
import com.cytelix.achievements.data.user.FirebaseUserRepository
import com.cytelix.achievements.data.user.entities.FirebaseUser
import com.cytelix.achievements.domain.AchievementsCleaner
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.domain.interactors.AchievementRepository
import com.cytelix.achievements.domain.interactors.Cleaner
import com.cytelix.achievements.ext.emitErrorOnActive
import com.cytelix.achievements.ext.emitNextOnActive
import com.cytelix.achievements.ext.emitSuccessOnActive

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicReference

import timber.log.Timber

/**
 * Registers itself with AchievementsCleaner when constructed, so clear() can be triggered from
 * there. T narrows the lists returned by per-app fetches, while total fetches and internal
 * conversion use the base Workout type.
 */
internal class FirestoreAchievementsRepository<T : Workout> : AchievementRepository<T>, Cleaner {

    /**
     * Default Firestore instance, used both to build the collection path and to run every write
     * batch.
     */
    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val userRepository: FirebaseUserRepository = FirebaseUserRepository()
    /**
     * Every snapshot listener attached by getAchievements is added here so clear() can detach them
     * all.
     */
    private val listenerRegistrations: MutableList<ListenerRegistration> = mutableListOf()

    /**
     * Holds the users/{uid}/total_history reference. It is null until
     * initTotalHistoryCollectionRef sets it and null again after clear(); every read and write
     * checks it for null before use.
     */
    private val totalHistoryCollectionReference = AtomicReference<CollectionReference?>(null)
    /**
     * Keeps the most recent full list seen from Firestore and replays it to new subscribers.
     * Whether its value is non-null decides if fetchTotalAchievements may skip Firestore.
     */
    private val achievementsMemoryCache = BehaviorSubject.create<List<Workout>>()

    init {
        AchievementsCleaner.addCleaner(this)
    }

    /**
     * Fetch completed achievements by App Source.
     *
     * @param source - filter achievements by this App Source.
     * @return List of achievements by App Source.
     */
    override fun fetchAchievementsForCurrentApp(source: AppSource): Observable<List<T>> =
        fetchTotalAchievements()
            .map { list ->
                list.filter { achievement -> achievement.source == source } as List<T>
            }

    /**
     * Fetches all the total achievements stored by the current application.
     *
     * @return - returns an [Observable] that could change if a you already started listening to a
     * change. Every changes made to the achievements on the Firestore will notify this [Observable].
     * If the support for Firebase sync is disabled (the achievement client's isSyncEnabled = false) this call
     * will return the data held in the memory cache [achievementsMemoryCache].
     *
     */
    override fun fetchTotalAchievements(): Observable<List<Workout>> =
            if(!Achievements.achievementClient.isSyncEnabled() && achievementsMemoryCache.value != null) {
                // The cache is used only when sync is disabled and a list has already been
                // received. With sync enabled, or before any data arrives, each call resolves the
                // user and attaches a new Firestore listener.
                Timber.i("Returning from memory cache.")
                achievementsMemoryCache
            } else {
                Timber.i("Start executing the Firebase request to fetch the data..")
                fetchTotalAchievementsFromFirestore()
            }

    /**
     * Removes from Firestore the achievement desired.
     *
     * The achievements are distinct by comparing the source, the id and the date fields. If an achievement
     * is a duplicate of another, and you want to delete the right one, you need to pass in the same
     * field set that has been declared when creating that achievements.
     *
     * @return a - single that emits true on success or false if the collection reference is missing
     * or no stored achievement matches, if an error with the Firestore deletion occurs it emits an error.
     *
     */
    override fun removeAchievement(workout: T) =
        initCollectionsRef(Achievements.config.appSource).flatMap {
            Timber.i("Start deleting from total history collection...")
            // The Boolean from initCollectionsRef is not checked here. The null test on the
            // reference decides instead, giving false when the user lookup did not set it.
            totalHistoryCollectionReference.get()?.let {
                removeAchievement(it, workout)
            } ?: Single.just(false)
        }

    /**
     * Removes from Firestore all the achievements by the current app.
     *
     * @return a - single that emits true on success or false if the collection reference is missing,
     * if an error with the Firestore deletion occurs it emits an error.
     *
     */
    override fun removeAllAchievementsForCurrentApp(): Single<Boolean> {
        return initCollectionsRef(Achievements.config.appSource).flatMap {
            Timber.i("Start deleting all documents for current app from total history collection...")
            // Passing the configured app source as the filter limits the delete to documents whose
            // stored source equals it, not every document in the user's collection.
            totalHistoryCollectionReference.get()?.let {
                removeAchievements(it, Achievements.config.appSource)
            } ?: Single.just(false)
        }
    }

    /**
     * Saves new achievements on Firebase.
     *
     * @param workout - Achievement to be saved on the Firestore database.
     *
     * @return - returns a [Single].
     *
     */
    override fun createNewAchievement(workout: T): Single<Boolean> =
        getAppSource(workout).flatMap {
            // getAppSource ends in an IllegalStateException error when the workout has no source,
            // so neither the user lookup nor the save runs for such a workout.
            initCollectionsRef(it).flatMap {
                // False from the init step, for example when building the collection path threw,
                // yields false without any write.
                if(it) {
                    Timber.i("Start saving $workout...")
                    Single.create<Boolean> { emitter ->
                        runSaveBatch(workout, emitter)
                    }
                }  else {
                    Single.just(false)
                }
            }
        }

    /**
     * Saves new achievements on Firebase.
     *
     * @param list - Achievements to be saved on the Firestore database.
     *
     * @return - returns a [Single].
     *
     */
    override fun createAchievements(list: List<T>): Single<Boolean> =
        initCollectionsRef(Achievements.config.appSource).flatMap {
            // The init result is ignored here. runSaveBatch itself emits an IllegalStateException
            // if the reference is still null, and it skips null entries and workouts without a
            // source inside the batch.
            Single.create<Boolean>  { emitter ->
                runSaveBatch(list, emitter)
            }
        }

    /**
     * Detaches every listener and drops the collection reference, so the next operation resolves
     * it again from the current user. The memory cache keeps its last list.
     */
    override fun clear() {
        Timber.i("Cleaning repository.")
        listenerRegistrations.forEach {
            it.remove()
        }
        totalHistoryCollectionReference.set(null)
    }

    private fun getUser(): Single<FirebaseUser> =
        userRepository.getUser()

    /**
     * Resolves the user and sets the collection reference, then switches to the live listener
     * stream. Each emitted list is pushed into the cache unless it equals the list already held
     * there.
     */
    private fun fetchTotalAchievementsFromFirestore(): Observable<List<Workout>> =
        getUser()
            .map(this::initTotalHistoryCollectionRef)
            .toObservable()
            .flatMap {
                // The AtomicReference itself is passed and read only after the map step above has
                // set it, so the listener attaches to the just-built reference.
                getAchievements(totalHistoryCollectionReference)
            }
            .doOnNext {
                // List equality compares element by element, so a snapshot with identical contents
                // does not push a second value to cache subscribers.
                if(it == achievementsMemoryCache.value)
                    return@doOnNext
                else {
                    Timber.i("Firebase data received. Saved on the memory cache.")
                    achievementsMemoryCache.onNext(it)
                }
            }

    /**
     * The observable is created before the listener is attached. The emitter is captured only when
     * a subscriber arrives; until then, snapshot callbacks update the cache and the emitter?.
     * calls do nothing.
     */
    private fun getAchievements(collectionReference: AtomicReference<CollectionReference?>): Observable<List<Workout>> {
        var emitter: ObservableEmitter<List<Workout>>? = null
        val observable = Observable.create<List<Workout>> {
            emitter = it
        }
        // With a null reference no listener is attached, and the returned observable never emits.
        collectionReference.get()?.let {
            addRegistration(
                it.addSnapshotListener { value: QuerySnapshot?, error: FirebaseFirestoreException? ->
                    if (error != null) {
                        // The error is forwarded to the subscriber. The snapshot is still checked
                        // afterwards, so a non-null value in the same callback would also be
                        // delivered.
                        Timber.e("Error occurred while listening to achievements! Exception: $error")
                        emitter?.emitErrorOnActive(error)
                    }
                    value?.let {
                        // Documents with an unknown source, or that fail to map to their entity
                        // class, are dropped, so the list can be shorter than the snapshot.
                        val achievements = convert(it.documents)
                        Timber.i("Firebase data has been updated.")
                        val memoryWorkouts = achievements
                        Timber.i("Firebase data received. Saved on the memory cache.")
                        // The cache is updated before the subscriber sees the list, so a later
                        // cache read returns this same list.
                        achievementsMemoryCache.onNext(memoryWorkouts)
                        emitter?.emitNextOnActive(memoryWorkouts)
                    }
                }
            )
        }
        return observable
    }

    private fun addRegistration(listenerRegistration: ListenerRegistration) {
        listenerRegistrations.add(listenerRegistration)
    }

    /**
     * For example, three documents with sources "C25K", "XYZ" and "PUSHUPS" yield at most two
     * workouts. "XYZ" maps to no AppSource and is skipped, as is any document whose toObject
     * returns null.
     */
    private fun convert(documents: List<DocumentSnapshot>): List<Workout> {
        return documents.mapNotNull { documentSnapshot ->
            getAppSource(documentSnapshot)?.let {
                getWorkoutByAppType(it.type, documentSnapshot)
            }
        }.toList()
    }

    /**
     * Compares the raw "source" field against the enum names of the ten listed sources. For
     * example, "C10K" gives AppSource.C10K; any other value, a missing field or a non-string gives
     * null.
     */
    private fun getAppSource(documentSnapshot: DocumentSnapshot): AppSource? =
        when(documentSnapshot.get("source")) {
            AppSource.C25K.name -> AppSource.C25K
            AppSource.C10K.name -> AppSource.C10K
            AppSource.C13K.name -> AppSource.C13K
            AppSource.C26K.name -> AppSource.C26K
            AppSource.PULLUPS.name -> AppSource.PULLUPS
            AppSource.PUSHUPS.name -> AppSource.PUSHUPS
            AppSource.SITUPS.name -> AppSource.SITUPS
            AppSource.SQUATS.name -> AppSource.SQUATS
            AppSource.SEVEN_MINUTES.name -> AppSource.SEVEN_MINUTES
            AppSource.RUNSPACE.name -> AppSource.RUNSPACE
            else -> null
        }

    /**
     * Turns the nullable source into a Single. The property is read twice, hence the non-null
     * assertion after the check.
     */
    private fun getAppSource(workout: Workout): Single<AppSource> =
        Single.create {
            if(workout.source != null) {
                it.emitSuccessOnActive(workout.source!!)
            } else {
                it.emitErrorOnActive(IllegalStateException("No App Source is set!"))
            }
        }

    /**
     * Picks the Firestore entity class and parser by app type. The when has no else branch, so a
     * new AppType constant must get a branch here before this compiles.
     */
    private fun getWorkoutByAppType(appType: AppType, documentSnapshot: DocumentSnapshot): Workout? =
        when(appType) {
            AppType.RUNS -> {
                documentSnapshot
                    .toObject(RunFirestoreWorkout::class.java)?.let { it1 ->
                        RunFirestoreWorkoutParser.parse(it1)
                    }
            }
            AppType.CHALLENGE -> {
                documentSnapshot
                    .toObject(ChallengeFirestoreWorkout::class.java)?.let { it1 ->
                        ChallengeFirestoreWorkoutParser.parse(it1)
                    }
            }
            AppType.SEVEN_MINUTES -> {
                documentSnapshot
                    .toObject(SevenMinutesFirestoreWorkout::class.java)?.let { it1 ->
                        SevenMinutesFirestoreWorkoutParser.parse(it1)
                    }
            }
            AppType.RUNSPACE -> {
                documentSnapshot
                    .toObject(RunspaceFirestoreWorkout::class.java)?.let { it1 ->
                        RunspaceFirestoreWorkoutParser.parse(it1)
                    }
            }
        }

    /**
     * Converts in the opposite direction, from a domain workout to its Firestore form. The casts
     * require the workout's runtime class to match its source's app type, or a ClassCastException
     * is thrown. A null source gives null, which save batches skip.
     */
    private fun getFirestoreWorkout(workout: Workout): FirestoreWorkout? =
        when(workout.source?.type) {
            null -> null
            AppType.RUNS -> RunFirestoreWorkoutParser.parse(workout as RunWorkout)
            AppType.CHALLENGE -> ChallengeFirestoreWorkoutParser.parse(workout as ChallengeWorkout)
            AppType.SEVEN_MINUTES -> SevenMinutesFirestoreWorkoutParser.parse(workout as SevenMinutesWorkout)
            AppType.RUNSPACE -> RunspaceFirestoreWorkoutParser.parse(workout as RunspaceWorkout)
        }

    /**
     * Returns true at once when the reference is already set. Otherwise it looks up the user and
     * reports whether the reference could be built.
     */
    private fun initCollectionsRef(appSource: AppSource): Single<Boolean> =
        if(totalHistoryCollectionReference.get() != null) {
            Timber.i("Collections reference are already initialised.")
            Single.just(true)
        } else {
            Timber.i("Starting to init collections reference...")
            getUser()
                .map(this::initTotalHistoryCollectionRef)
        }

    /**
     * Checks for null again because fetchTotalAchievementsFromFirestore calls this directly
     * without going through initCollectionsRef.
     */
    private fun initTotalHistoryCollectionRef(firebaseUser: FirebaseUser): Boolean =
        if(totalHistoryCollectionReference.get() != null) {
            Timber.i("Total History Collection reference is already initialised")
            true
        } else {
            // Any exception while building the path is logged and turned into false instead of an
            // error, so callers see false rather than a failed Single.
            try {
                totalHistoryCollectionReference.set(
                    db.collection("users")
                    .document(firebaseUser.uid)
                    .collection("total_history")
                )
                Timber.i("Total History Collection reference init successfully.")
                true
            } catch (exception: Exception) {
                Timber.i("Failed to init Total History Collection reference! Exception: $exception")
                false
            }
        }

    // Removes every stored document that matches the criteria
    private fun removeAchievement(collectionReference: CollectionReference, workout: Workout) = Single.create<Boolean> { emitter ->
        collectionReference.get()
            .addOnSuccessListener { value: QuerySnapshot ->
                var matched = false
                // Reads the whole collection and parses each document back to a domain workout so
                // it can be compared. Each match starts its own delete batch.
                value.documents.forEach { document: DocumentSnapshot? ->
                    document?.let {
                        getAppSource(it)?.let { appSource ->
                            val savedWorkout = getWorkoutByAppType(appSource.type, it)
                            // The comparison covers source, both timestamps and id, so duplicates
                            // with identical values in all four fields all match.
                            if(workout.isEquals(savedWorkout)) {
                                matched = true
                                Timber.i("Start delete achievement for ${workout.source}...")
                                runDeleteBatch(it, emitter = emitter)
                            }
                        }
                    }
                }
                // With no stored match the answer is false, so callers are not left waiting.
                if (!matched) emitter.emitSuccessOnActive(false)
            }.addOnFailureListener { ex: Exception ->
                Timber.e("Error occurred while trying to remove achievement for ${workout.source}! Exception: ${ex}")
                emitter.emitErrorOnActive(ex)
            }
    }

    /**
     * Returns true when source, completedDateMillis, id and savedDateMillis are all equal. A null
     * argument matches only if all four fields of this workout are null.
     */
    private infix fun Workout.isEquals(workout: Workout?): Boolean {
        if (this.source == workout?.source && this.completedDateMillis == workout?.completedDateMillis
            && this.id == workout?.id && this.savedDateMillis == workout?.savedDateMillis) {
            return true
        }
        return false
    }

    /**
     * Wraps a single document delete in a batch; success emits true and failure emits the
     * exception.
     */
    private fun runDeleteBatch(snapshot: DocumentSnapshot, emitter: SingleEmitter<Boolean>) {
        val task = db.runBatch { writeBatch ->
            writeBatch.delete(snapshot.reference)
        }
        task.addOnSuccessListener {
            Timber.i("Delete success.")
            emitter.emitSuccessOnActive(true)
        }.addOnFailureListener { ex: Exception ->
            Timber.e("Error occurred while trying to remove achievement! Exception: ${ex}")
            emitter.emitErrorOnActive(ex)
        }
    }


    /**
     * Puts every convertible workout into one batch, so the commit writes all of them or none.
     * Each workout gets a new auto-ID document, so saving the same workout twice stores two
     * documents.
     */
    private fun runSaveBatch(achievements: List<Workout?>, emitter: SingleEmitter<Boolean>) {
        val onSaveSuccess = {
            Timber.i("Achievements saved successfully.")
            emitter.emitSuccessOnActive(true)
        }
        val onSaveFailure = { exception: Exception ->
            Timber.i("Failed to save achievements. Exception: $exception")
            emitter.emitErrorOnActive(exception)
        }
        // A null reference emits an IllegalStateException instead of writing.
        totalHistoryCollectionReference.get()?.let { collectionReference ->
            Timber.i("Start saving achievements...")
            db.runBatch { writeBatch ->
                achievements.forEach {
                    it?.let {
                        getFirestoreWorkout(it)?.let { firestoreWorkout ->
                            val documentRef = collectionReference.document()
                            writeBatch.set(documentRef, firestoreWorkout)
                        }
                    }
                }
            }
                .addOnSuccessListener { onSaveSuccess() }
                .addOnFailureListener(onSaveFailure)
        } ?: emitter.emitErrorOnActive(IllegalStateException("totalHistoryCollectionReference is null"))
    }

    /**
     * A workout that getFirestoreWorkout cannot convert adds no write to the batch. Each save
     * creates a new auto-ID document.
     */
    private fun runSaveBatch(workout: Workout, emitter: SingleEmitter<Boolean>) {
        totalHistoryCollectionReference.get()?.let { collectionReference ->
            db.runBatch { writeBatch ->
                getFirestoreWorkout(workout)?.let {
                    val documentRef = collectionReference.document()
                    writeBatch.set(documentRef, it)
                }
            }
                .addOnSuccessListener {
                    Timber.i("Workout saved.")
                    emitter.emitSuccessOnActive(true)
                }
                .addOnFailureListener { ex: Exception ->
                    Timber.e("Error occurred while trying to save achievement! Exception: ${ex}")
                    emitter.emitErrorOnActive(ex)
                }

        } ?: emitter.emitErrorOnActive(IllegalStateException("totalHistoryCollectionReference is null"))
    }

    /**
     * Deletes all the given documents in one batch, so either all are removed or none.
     */
    private fun runDeleteDocumentsBatch(documentsToDelete: List<DocumentSnapshot>, emitter: SingleEmitter<Boolean>) {
        val task = db.runBatch { writeBatch ->
            documentsToDelete.forEach {
                writeBatch.delete(it.reference)
            }
        }
        task.addOnSuccessListener {
            Timber.i("Delete success.")
            emitter.emitSuccessOnActive(true)
        }.addOnFailureListener { ex: Exception ->
            Timber.e("Error occurred while trying to remove achievement! Exception: ${ex}")
            emitter.emitErrorOnActive(ex)
        }
    }

    /**
     * With a null filterApp every document is deleted. With a filter, for example PUSHUPS, only
     * documents whose source is "PUSHUPS" are kept for deletion, and documents with unknown
     * sources are left alone because null never equals the filter.
     */
    private fun removeAchievements(collectionReference: CollectionReference, filterApp: AppSource? = null) = Single.create<Boolean> {
        collectionReference.get()
            .addOnSuccessListener { value: QuerySnapshot ->
                filterApp?.let { appSourceFilter ->
                    val filteredDocuments = value.documents.filter {
                        appSourceFilter == getAppSource(it)
                    }
                    runDeleteDocumentsBatch(filteredDocuments, emitter = it)
                } ?: run {
                    runDeleteDocumentsBatch(value.documents, emitter = it)
                }
            }.addOnFailureListener { ex: Exception ->
                Timber.e("Error occurred while trying to remove achievements! Exception: ${ex}")
                it.emitErrorOnActive(ex)
            }
    }
}
