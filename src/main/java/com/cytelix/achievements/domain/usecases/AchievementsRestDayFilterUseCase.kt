/*
 * Drops rest-day workouts from every list an Observable emits. Each workout is routed by its
 * source: run sources match on source, week and day, Runspace workouts are parsed from a
 * three-word title, and all others pass through.
 */
package com.cytelix.achievements.domain.usecases

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.data.AssetsAchievementRestDayFetcher
import com.cytelix.achievements.domain.entities.RestDay
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import io.reactivex.Observable

/**
 * Removes rest days from achievement lists, matching them per app source against the bundled rest day list.
 */
class AchievementsRestDayFilterUseCase<T : Workout> {
    /**
     * Loaded once when the instance is created and reused by every later filter call.
     */
    private val restDays: List<RestDay> = AssetsAchievementRestDayFetcher.provideRestDaysList()

    fun filterOutRestDaysFromTotalAchievements(workouts: Observable<List<Workout>>): Observable<List<Workout>> {
        return workouts.map { it.filter { workout -> workout.isNotRestDay() } }
    }

    fun filterOutRestDaysFromAppAchievements(workouts: Observable<List<T>>): Observable<List<T>> {
        return workouts.map { it.filter { workout -> workout.isNotRestDay() } }
    }

    private fun Workout?.isNotRestDay(): Boolean {
        // A null workout has a null source, falls to the else branch and is kept.
        return when (this?.source) {
            AppSource.C13K, AppSource.C26K ->
                !checkIfRunWorkoutIsRestDay(this as? RunWorkout)
            AppSource.RUNSPACE ->
                !checkIfRunspaceWorkoutIsRestDay(this as? RunspaceWorkout)
            else ->
                // Workouts from other sources are never treated as rest days
                true
        }
    }

    private fun checkIfRunWorkoutIsRestDay(workout: RunWorkout?): Boolean {
        if (workout == null) return false
        if (restDays.isEmpty()) return false
        return restDays.any {
            // The rest day's source string must exactly equal the workout source's toString, along
            // with matching week and day.
            it.source == workout.source.toString() && it.week == workout.week && it.day == workout.day
        }
    }

    private fun checkIfRunspaceWorkoutIsRestDay(workout: RunspaceWorkout?): Boolean {
        workout ?: return false
        if (!workout.isWorkoutRunningProgram()) return false

        // Indexing up to [2] stays in range because isWorkoutRunningProgram required exactly three
        // words.
        val program = workout.workoutName.split(" ")[0]
        // For a title "P W3 D2", week is 3 and day is 2; a non-numeric part after W or D keeps the workout.
        val week = workout.workoutName.split(" ")[1].removePrefix("W").toIntOrNull() ?: return false
        val day = workout.workoutName.split(" ")[2].removePrefix("D").toIntOrNull() ?: return false
        // Uses contains rather than equality, so any source containing the Runspace type's text
        // qualifies.
        val runspaceSpecificRestDays = restDays.filter { it.source.contains(AppType.RUNSPACE.toString()) }
        if (runspaceSpecificRestDays.isEmpty()) return false

        return runspaceSpecificRestDays.any {
            // The second space-separated word of the rest day source is compared with the first
            // word of the title.
            val restDayProgram = it.source.split(" ")[1]
            restDayProgram == program && it.week == week && it.day == day
        }
    }

    private fun RunspaceWorkout.isWorkoutRunningProgram(): Boolean {
        val wordsFromTitle = this.workoutName.split(" ")
        // W and D may appear anywhere in their words, so a title like "P Week Day" passes here but
        // then fails number parsing and is kept.
        return wordsFromTitle.size == RUNSPACE_RUNNING_PROGRAM_NAME_PARTS && wordsFromTitle[1].contains("W") && wordsFromTitle[2].contains("D")
    }

    companion object {
        private const val RUNSPACE_RUNNING_PROGRAM_NAME_PARTS = 3
    }
}
