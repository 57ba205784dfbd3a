/*
 * Groups challenge workouts by completion month and tracks progress through the challenge program.
 * The base view model drives the overridden hooks. updateProgress stores the completed count in
 * challengeProgressData, and getProgress compares that count with the program size delivered by
 * getProgramSize's callback. resetProgressViewData clears the base data and this state together.
 */
package com.cytelix.achievements.presentation.current.challenge

import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.challenge.MonthChallengeWorkoutAchievements
import com.cytelix.achievements.presentation.current.CurrentAchievementsItemsViewModel

class CurrentChallengeWorkoutAchievementsViewModel : CurrentAchievementsItemsViewModel<ChallengeWorkout, MonthChallengeWorkoutAchievements>() {

    var challengeProgressData = ChallengeProgressData()

    fun resetProgressViewData() {
        resetData()
        challengeProgressData = ChallengeProgressData()
    }

    /**
     * Gives a whole percentage, capped at 100, through the listener: 7 done of a 20-workout
     * program gives 7 * 100 / 20 = 35, and 25 done gives 100.
     */
    fun getProgress(progressReceivedListener: (progress: Int) -> Unit) {
        getProgramSize { programSize ->
            if (challengeProgressData.totalWorkouts > programSize) {
                progressReceivedListener(100)
            } else {
                progressReceivedListener(challengeProgressData.totalWorkouts * 100 / programSize)
            }
        }
    }

    /**
     * Two entries both at week 2, day 3 count as one.
     */
    override fun getWorkoutsCompleted(list: List<ChallengeWorkout>): Int =
        list
            .distinctBy {
                it.week to it.day // each day recorded only once
            }
            .size

    override fun getMonthListConverted(workouts: List<ChallengeWorkout>): List<MonthChallengeWorkoutAchievements> {
        val monthsList = arrayListOf<MonthChallengeWorkoutAchievements>()

        workouts.filterNotNull().forEach { workout ->
            val month = getMonth(workout.completedDateMillis)
            val year = getYear(workout.completedDateMillis)
            // Months keep the order in which each first appears in the input, and no sorting
            // happens.
            val indexOfWorkoutMonth = monthsList.indexOfFirst { it.month == month && it.year == year }

            val currentMonth = if (indexOfWorkoutMonth == -1) {
                monthsList.add(MonthChallengeWorkoutAchievements(month, year, arrayListOf()))
                monthsList.last()
            } else {
                monthsList[indexOfWorkoutMonth]
            }

            currentMonth.workouts += workout
            // Unlike getWorkoutsCompleted, this counts every entry, repeated days included.
            currentMonth.totalWorkouts++
        }

        return monthsList
    }

    override fun updateProgress(
        workoutsCompleted: Int,
        deletedWorkout: ChallengeWorkout
    ) {
        challengeProgressData.totalWorkouts = workoutsCompleted
    }

    data class ChallengeProgressData(
        var totalWorkouts: Int = 0
    )
}
