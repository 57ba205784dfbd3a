/*
 * Firestore record of one seven-minute workout, passing the shared fields on to FirestoreWorkout.
 */
package com.cytelix.achievements.data.sevenminutes.entries

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.data.FirestoreWorkout

/**
 * Every parameter has a default, so the class can be built with no arguments; the numeric defaults
 * are -1.
 */
data class SevenMinutesFirestoreWorkout constructor(
    override val source: AppSource? = null,
    override val originalId: Int = -1,
    override val completedDateMillis: Long = -1,
    override val savedDateMillis: Long = -1,
    val exerciseName: String = "",
    val calories: Double = -1f.toDouble()
) : FirestoreWorkout(source, originalId, completedDateMillis, savedDateMillis)
