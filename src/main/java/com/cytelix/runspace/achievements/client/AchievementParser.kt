package com.cytelix.runspace.achievements.client

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.runspace.core.presentation.util.dateMillis
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.run.runselection.RunSelections

/**
 * Turns a finished workout into the achievements library's RunspaceWorkout. A running program day
 * is named "<Program> W<week> D<day>" (e.g. "10K W3 D2"), the form the library's rest day filter
 * reads; other runs are named by their kind.
 */
object AchievementParser {

    /**
     * savedDateMillis is the time of parsing, not of the run; the run's own time is
     * completedDateMillis.
     */
    fun parse(workout: Workout): RunspaceWorkout = RunspaceWorkout(
        source = AppSource.RUNSPACE,
        id = workout.localId,
        completedDateMillis = dateMillis(workout.completionDate),
        savedDateMillis = System.currentTimeMillis(),
        workoutName = getWorkoutName(workout),
        distance = workout.distance,
        calories = workout.calories
    )

    /**
     * Program runs take their week and day; meditation types take their length; every other type,
     * including unknown ones, is "Quickstart".
     */
    private fun getWorkoutName(workout: Workout): String {
        val program = when (workout.type) {
            RunSelections.RUNNING_PROGRAM_5K.value -> "5K"
            RunSelections.RUNNING_PROGRAM_10K.value -> "10K"
            RunSelections.RUNNING_PROGRAM_13_1.value -> "13.1"
            RunSelections.RUNNING_PROGRAM_MARATHON.value -> "26.2"
            else -> null
        }
        // For example, a half marathon program run in week 2 on day 5 gives "13.1 W2 D5".
        if (program != null) return "$program W${workout.week} D${workout.day}"
        return when (workout.type) {
            RunSelections.MEDITATION_5MIN.value -> "Meditation 5 min"
            RunSelections.MEDITATION_15MIN.value -> "Meditation 15 min"
            RunSelections.MEDITATION_30MIN.value -> "Meditation 30 min"
            RunSelections.MEDITATION_45MIN.value -> "Meditation 45 min"
            RunSelections.MEDITATION_60MIN.value -> "Meditation 60 min"
            else -> "Quickstart"
        }
    }
}
