// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): a small
// in-memory document store in this process, with only the members the code calls. Documents are
// held as maps, and objects go in and come out as Firestore maps them (DocumentMapper): by their
// getters, enums by name, whole numbers as Long. Tasks complete at once; their listeners and
// snapshot listeners run on the main thread, as Firestore's do.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseFirestore private constructor() {
    private val documents = LinkedHashMap<String, Map<String, Any?>>()
    private val listeners = mutableListOf<Pair<Query, EventListener<QuerySnapshot>>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    fun runBatch(function: WriteBatch.Function): Task<Void> = WriteBatch(this).also { function.apply(it) }.commit()

    internal fun read(query: Query): QuerySnapshot = synchronized(this) {
        // Results come in write order, while Firestore orders them by document ID, so limit may
        // keep different documents.
        QuerySnapshot(documents.filter { (path, data) -> query.matches(path, data) }
            .map { (path, data) -> DocumentSnapshot(DocumentReference(this, path), data) }
            .take(query.limit))
    }

    internal fun read(reference: DocumentReference) = synchronized(this) {
        DocumentSnapshot(reference, documents[reference.path])
    }

    internal fun write(changes: Map<String, Map<String, Any?>?>) {
        val notified = synchronized(this) {
            changes.forEach { (path, data) -> if (data == null) documents.remove(path) else documents[path] = data }
            // Every listener on a written collection is notified, even if its results did not
            // change; Firestore raises events only on changes.
            listeners.filter { (query, _) -> changes.keys.any { query.contains(it) } }
        }
        notified.forEach { (query, listener) -> deliver(query, listener) }
    }

    internal fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val entry = query to listener
        synchronized(this) { listeners.add(entry) }
        deliver(query, listener)
        return ListenerRegistration { synchronized(this) { listeners.remove(entry) } }
    }

    private fun deliver(query: Query, listener: EventListener<QuerySnapshot>) {
        val entry = query to listener
        mainHandler.post { if (synchronized(this) { entry in listeners }) listener.onEvent(read(query), null) }
    }

    companion object {
        private val defaultInstance by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = defaultInstance
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    internal val limit: Int = Int.MAX_VALUE,
) {
    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, filters + (field to DocumentMapper.toValue(value)), limit)

    /**
     * Zero and negative limits are accepted here, though Firestore rejects a non-positive limit; a
     * negative one fails later in take.
     */
    fun limit(limit: Long): Query = Query(firestore, collectionPath, filters, limit.toInt())

    fun get(): Task<QuerySnapshot> = Tasks.forResult(firestore.read(this))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>) = firestore.listen(this, listener)

    internal fun contains(documentPath: String) = documentPath.substringBeforeLast('/') == collectionPath

    internal fun matches(documentPath: String, data: Map<String, Any?>) =
        contains(documentPath) && filters.all { (field, value) -> data[field] == value }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, val path: String) :
    Query(firestore, path) {
    val id: String get() = path.substringAfterLast('/')

    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", "").take(20))

    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")

    fun add(data: Any): Task<DocumentReference> = document().let { ref -> ref.set(data).continueWith { ref } }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.read(this))

    fun set(data: Any): Task<Void> = WriteBatch(firestore).set(this, data).commit()

    fun delete(): Task<Void> = WriteBatch(firestore).delete(this).commit()

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, private val data: Map<String, Any?>?) {
    val id: String get() = reference.id

    fun exists() = data != null

    fun get(field: String): Any? = data?.get(field)

    fun <T> toObject(valueType: Class<T>): T? = data?.let { DocumentMapper.toObject(it, valueType) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()
}

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val changes = LinkedHashMap<String, Map<String, Any?>?>()

    fun set(documentRef: DocumentReference, data: Any) = apply {
        @Suppress("UNCHECKED_CAST")
        changes[documentRef.path] = DocumentMapper.toValue(data) as Map<String, Any?>
    }

    fun delete(documentRef: DocumentReference) = apply { changes[documentRef.path] = null }

    fun commit(): Task<Void> {
        firestore.write(changes)
        return Tasks.forResult(null)
    }

    fun interface Function {
        fun apply(batch: WriteBatch)
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)
