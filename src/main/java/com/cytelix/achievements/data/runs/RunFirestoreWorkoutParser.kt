/*
 * Converts run workouts both ways between the domain RunWorkout and the stored
 * RunFirestoreWorkout, copying every field one to one.
 */
package com.cytelix.achievements.data.runs

import com.cytelix.achievements.data.runs.entities.RunFirestoreWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout

object RunFirestoreWorkoutParser {
    /**
     * Converts from domain to stored form. The domain id goes into originalId, and the other seven
     * fields keep their names.
     */
    fun parse(workout: RunWorkout): RunFirestoreWorkout = RunFirestoreWorkout(
        source = workout.source,
        originalId = workout.id,
        completedDateMillis = workout.completedDateMillis,
        savedDateMillis = workout.savedDateMillis,
        week = workout.week,
        day = workout.day,
        distance = workout.distance,
        calories = workout.calories
    )

    /**
     * Reverses the other parse. It puts originalId back into id, and each other field returns to
     * the property of the same name.
     */
    fun parse(workout: RunFirestoreWorkout): RunWorkout = RunWorkout(
        source = workout.source,
        id = workout.originalId,
        completedDateMillis = workout.completedDateMillis,
        savedDateMillis = workout.savedDateMillis,
        week = workout.week,
        day = workout.day,
        distance = workout.distance,
        calories = workout.calories
    )
}
