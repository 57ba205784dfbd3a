package com.cytelix.achievements.data.runs.entities

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.data.FirestoreWorkout

// Holds the same fields as a RunWorkout, in the form stored in Firestore
data class RunFirestoreWorkout (
    override val source: AppSource? = null,
    override val originalId: Int = -1,
    override val completedDateMillis: Long = -1,
    override val savedDateMillis: Long = -1,
    val week: Int = -1,
    val day: Int = -1,
    val distance: Double = -1.0,
    val calories: Double = -1.0
) : FirestoreWorkout(source, originalId, completedDateMillis, savedDateMillis)
