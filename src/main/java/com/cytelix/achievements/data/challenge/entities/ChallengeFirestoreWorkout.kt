package com.cytelix.achievements.data.challenge.entities

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.data.FirestoreWorkout

/**
 * This is the data model that is going to be uploaded to Firebase. The challenge workouts are
 * pushups, situps, pullups and squats.
 *
 * @property source App source from where the data point is taken
 * @property originalId Id of the workout in the original database
 * @property completedDateMillis Epoch time for when the workout was completed
 * @property savedDateMillis Epoch time for when the workout was saved in the database
 * @property week Week that the workout corresponds, if any
 * @property day Day that the workout corresponds, if any
 * @property numberOfExercises Number of exercises completed in the workout
 * @property nameOfExercise Name of the type of exercise of the workout corresponds to
 */
data class ChallengeFirestoreWorkout(
    override val source: AppSource? = null,
    override val originalId: Int = -1,
    override val completedDateMillis: Long = -1,
    override val savedDateMillis: Long = -1,
    val week: Int = -1,
    val day: Int = -1,
    val numberOfExercises: Int = -1,
    val nameOfExercise: String = ""
) : FirestoreWorkout(source, originalId, completedDateMillis, savedDateMillis)
