package com.cytelix.achievements.data

import com.cytelix.achievements.api.AppSource

/**
 * Represents a Firestore Workout in the data layer.
 *
 * @property source App source from where the data point is taken
 * @property originalId Id of the workout in the original database
 * @property completedDateMillis Epoch time for when the workout was completed
 * @property savedDateMillis Epoch time for when the workout was saved in the database
 */
open class FirestoreWorkout(
    open val source: AppSource? = null,
    open val originalId: Int = -1,
    open val completedDateMillis: Long = -1,
    open val savedDateMillis: Long = -1
)
