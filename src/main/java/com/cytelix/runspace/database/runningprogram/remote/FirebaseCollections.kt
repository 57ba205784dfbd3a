/*
 * Holds the Firestore collection names and document field keys used by the remote workout and user
 * code, grouped per collection so callers refer to them by constant.
 */
package com.cytelix.runspace.database.runningprogram.remote

object FirebaseCollections {

    object Workouts {
        const val collection = "workouts"

        object Columns {
            const val localId = "localId"
            const val durationSeconds = "durationSeconds"
            const val distance = "distance"
            const val calories = "calories"
            const val completionDate = "completionDate"
            const val type = "type"
            const val madeSteps = "madeSteps"
            const val coordinates = "coordinates"
        }
    }

    object Users {
        const val collection = "users"

        object Columns {
            /**
             * The Kotlin name authId maps to the stored field key "authUid".
             */
            const val authId = "authUid"
        }
    }
}
