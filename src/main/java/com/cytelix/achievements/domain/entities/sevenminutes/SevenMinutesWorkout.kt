/*
 * Models one seven-minute workout as a named exercise with a calorie figure on top of the base
 * workout fields.
 */
package com.cytelix.achievements.domain.entities.sevenminutes

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout

/**
 * When omitted, exerciseName defaults to an empty string and calories to -1.0.
 */
data class SevenMinutesWorkout(
    override val source: AppSource?,
    override val id: Int,
    override val completedDateMillis: Long,
    override val savedDateMillis: Long,
    val exerciseName: String = "",
    val calories: Double = -1.0) : Workout(source, id, completedDateMillis, savedDateMillis) {
}
