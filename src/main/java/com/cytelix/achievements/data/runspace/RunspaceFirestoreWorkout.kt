/*
 * Holds a Runspace workout in its stored form. The four shared workout fields go to the
 * FirestoreWorkout base, while name, distance and calories stay here.
 */
package com.cytelix.achievements.data.runspace

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.data.FirestoreWorkout

data class RunspaceFirestoreWorkout (
    override val source: AppSource? = null,
    override val originalId: Int = -1,
    override val completedDateMillis: Long = -1,
    override val savedDateMillis: Long = -1,
    val workoutName: String = "",
    val distance: Double = -1.0,
    val calories: Double = -1.0
) : FirestoreWorkout(source, originalId, completedDateMillis, savedDateMillis)
