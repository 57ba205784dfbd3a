// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database, not served):
// one in-memory JSON tree per process that really stores, reads, lists and removes values. Values
// are converted with Gson, so their @SerializedName keys are the stored names. Writes complete at
// once; listeners are called on the main thread, as the real client calls them.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class FirebaseDatabase private constructor() {
    internal val root = JsonObject()
    internal val gson = Gson()

    fun getReference(path: String) = DatabaseReference(this, segments(path))

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance

        internal fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }
    }
}

class DatabaseReference internal constructor(private val db: FirebaseDatabase, private val path: List<String>) {
    fun child(pathString: String) = DatabaseReference(db, path + FirebaseDatabase.segments(pathString))

    fun setValue(value: Any?): Task<Void> {
        synchronized(db) {
            // An empty path throws at path.last(), though the Realtime Database lets a write
            // replace the root.
            if (value == null) remove() else {
                var node = db.root
                path.dropLast(1).forEach { name ->
                    node = node.getAsJsonObject(name) ?: JsonObject().also { node.add(name, it) }
                }
                node.add(path.last(), db.gson.toJsonTree(value))
            }
        }
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> {
        synchronized(db) { remove() }
        return Tasks.forResult(null)
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snapshot = synchronized(db) { DataSnapshot(db.gson, find()?.deepCopy()) }
        Handler(Looper.getMainLooper()).post { listener.onDataChange(snapshot) }
    }

    private fun find(): JsonElement? = path.fold(db.root as JsonElement?) { node, name ->
        (node as? JsonObject)?.get(name)
    }

    private fun remove() {
        val parent = path.dropLast(1).fold(db.root as JsonElement?) { node, name -> (node as? JsonObject)?.get(name) }
        (parent as? JsonObject)?.remove(path.last())
    }
}

class DataSnapshot internal constructor(private val gson: Gson, private val value: JsonElement?) {
    /**
     * Children come in insertion order here; the Realtime Database orders them by key.
     */
    val children: Iterable<DataSnapshot>
        get() = (value as? JsonObject)?.entrySet()?.map { DataSnapshot(gson, it.value) }.orEmpty()

    fun <T> getValue(valueType: Class<T>): T? = value?.let { gson.fromJson(it, valueType) }
}

class DatabaseError internal constructor(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
