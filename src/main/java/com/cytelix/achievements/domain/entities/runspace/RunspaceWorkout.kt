/*
 * Models one workout of this kind as a named activity with distance and calories, plus the source,
 * id and completion and save timestamps it passes to the base.
 */
package com.cytelix.achievements.domain.entities.runspace

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout

/**
 * This is not a data class, so it gets no generated equals, hashCode, copy or toString of its own.
 */
class RunspaceWorkout(override val source: AppSource?,
                      override val id: Int,
                      override val completedDateMillis: Long,
                      override val savedDateMillis: Long,
                      val workoutName: String,
                      val distance: Double,
                      val calories: Double) : Workout(source, id, completedDateMillis, savedDateMillis)
