/*
 * Computes the seven-minute workout data behind the achievements screen: how many distinct
 * exercises were completed, workouts grouped into month packs, and a progress percentage for the
 * animation. The completed count lives in progressData, which updateProgress or the fragment
 * writes. getProgress reads that count together with the program size from the base class
 * callback. resetProgressViewData clears both the base data and this count.
 */
package com.cytelix.achievements.presentation.current.sevenminutes

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.sevenminutes.MonthSevenMinutesWorkoutAchievements
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsItemsViewModel

internal class CurrentSevenMinutesWorkoutAchievementsViewModel
    : CurrentAchievementsItemsViewModel<
        SevenMinutesWorkout,
        MonthSevenMinutesWorkoutAchievements
        >() {
    /**
     *  View own data, which used for calculate progress animation
     */
    var progressData = ProgressData()

    /**
     * Reset related to progress bar data.
     */
    fun resetProgressViewData() {
        // Base data is reset first, then a fresh ProgressData sets totalWorkouts back to 0.
        resetData()
        progressData = ProgressData()
    }

    fun getProgress(progressReceivedListener: (Int) -> Unit) {
        getProgramSize { programSize ->
            if (progressData.totalWorkouts > programSize) {
                progressReceivedListener.invoke(100)
            } else {
                progressReceivedListener.invoke((progressData.totalWorkouts * 100) / programSize)
            }
        }
    }

    override fun getWorkoutsCompleted(list: List<SevenMinutesWorkout>): Int {
        // Only distinct exerciseName values are counted, because HashSet.add returns false for a
        // name already seen; workouts named A, B, A give 2.
        val resultSet = HashSet<String>()
        val resultList: MutableList<Workout> = mutableListOf()
        list.forEach {
            it as SevenMinutesWorkout
            if (resultSet.add(it.exerciseName)) {
                resultList.add(it)
            }
        }
        return resultList.size
    }

    override fun getMonthListConverted(workouts: List<SevenMinutesWorkout>): List<MonthSevenMinutesWorkoutAchievements> {
        val monthWorkouts = mutableListOf<MonthSevenMinutesWorkoutAchievements>()
        workouts.filterNotNull()
            .forEach { workout ->
                workout as SevenMinutesWorkout
                val workoutMonth = getMonth(workout.completedDateMillis)
                val workoutYear = getYear(workout.completedDateMillis)
                // Find month
                val monthIndex = monthWorkouts.indexOfFirst {
                    it.month == workoutMonth && it.year == workoutYear
                }
                // If such month pack not found -> create array for it
                val monthPack = if (monthIndex == -1) {
                    val newMonthPack = MonthSevenMinutesWorkoutAchievements(
                        month = workoutMonth,
                        year = workoutYear,
                        workouts = mutableListOf()
                    )
                    monthWorkouts.add(newMonthPack)
                    monthWorkouts.last()
                } else {
                    monthWorkouts[monthIndex]
                }

                // Add workout to month pack
                monthPack.workouts.add(workout)
                // Update total workouts at this month
                monthPack.totalWorkouts = monthPack.totalWorkouts + 1
            }
        return monthWorkouts
    }

    /*
     * Additional functions below for correctly calculate progress animation.
     */

    override fun updateProgress(workoutsCompleted: Int, deletedWorkout: SevenMinutesWorkout) {
        // Only the new count is stored; the next getProgress call turns it into a percentage.
        progressData.totalWorkouts = workoutsCompleted
    }

    /**
     * Extra data for correctly calculate progress animation.
     */
    data class ProgressData(
        var totalWorkouts: Int = 0
    )
}
