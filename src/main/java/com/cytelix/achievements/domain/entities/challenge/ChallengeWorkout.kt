/*
 * Adds a challenge position (week and day) and exercise details to the base workout record.
 */
package com.cytelix.achievements.domain.entities.challenge

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout

/**
 * The base properties are overridden here so that the data class includes them in equals,
 * hashCode, copy and toString.
 */
data class ChallengeWorkout(
    override val source: AppSource?,
    override val id: Int,
    override val completedDateMillis: Long,
    override val savedDateMillis: Long,
    val week: Int,
    val day: Int,
    val numberOfExercises: Int,
    val nameOfExercise: String
) : Workout(source, id, completedDateMillis, savedDateMillis)
