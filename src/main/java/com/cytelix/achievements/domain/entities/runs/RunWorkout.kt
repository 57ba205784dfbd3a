/*
 * Models one completed run as a workout with its week and day indices plus distance and calories,
 * on top of the shared source, id and timestamps.
 */
package com.cytelix.achievements.domain.entities.runs

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout

/**
 * As a data class, equality, hashCode and copy cover every constructor parameter, including the
 * overridden base fields.
 */
data class RunWorkout(override val source: AppSource?,
                      override val id: Int,
                      override val completedDateMillis: Long,
                      override val savedDateMillis: Long,
                      val week: Int,
                      val day: Int,
                      val distance: Double,
                      val calories: Double) : Workout(source, id, completedDateMillis, savedDateMillis)
