/*
 * Converts seven-minute workouts between the domain entity and the Firestore entry, in both
 * directions, by copying the same six fields in order; the domain id becomes originalId and back.
 */
package com.cytelix.achievements.data.sevenminutes

import com.cytelix.achievements.data.sevenminutes.entries.SevenMinutesFirestoreWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout

object SevenMinutesFirestoreWorkoutParser {

    fun parse(workout: SevenMinutesWorkout) =
        SevenMinutesFirestoreWorkout(
            workout.source,
            workout.id,
            workout.completedDateMillis,
            workout.savedDateMillis,
            workout.exerciseName,
            workout.calories
        )

    /**
     * Overloaded on the argument type, so the type passed in picks the direction.
     */
    fun parse(workout: SevenMinutesFirestoreWorkout) =
        SevenMinutesWorkout(
            workout.source,
            workout.originalId,
            workout.completedDateMillis,
            workout.savedDateMillis,
            workout.exerciseName,
            workout.calories
        )

}
