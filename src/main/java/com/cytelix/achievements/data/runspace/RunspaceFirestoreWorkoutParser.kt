/*
 * Converts Runspace workouts both ways between the domain RunspaceWorkout and the stored
 * RunspaceFirestoreWorkout, copying each field one to one.
 */
package com.cytelix.achievements.data.runspace

import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout

object RunspaceFirestoreWorkoutParser {
    /**
     * Stores the domain id as originalId, while workoutName, distance and calories pass through
     * unchanged.
     */
    fun parse(workout: RunspaceWorkout): RunspaceFirestoreWorkout = RunspaceFirestoreWorkout(
        source = workout.source,
        originalId = workout.id,
        completedDateMillis = workout.completedDateMillis,
        savedDateMillis = workout.savedDateMillis,
        workoutName = workout.workoutName,
        distance = workout.distance,
        calories = workout.calories
    )

    /**
     * Reverses the mapping above by putting originalId back into id.
     */
    fun parse(workout: RunspaceFirestoreWorkout): RunspaceWorkout = RunspaceWorkout(
        source = workout.source,
        id = workout.originalId,
        completedDateMillis = workout.completedDateMillis,
        savedDateMillis = workout.savedDateMillis,
        workoutName = workout.workoutName,
        distance = workout.distance,
        calories = workout.calories
    )
}
