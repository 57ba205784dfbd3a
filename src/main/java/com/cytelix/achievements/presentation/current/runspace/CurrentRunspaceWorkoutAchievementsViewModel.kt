/*
 * Groups fetched Runspace workouts into per-month achievement buckets and keeps running totals of
 * runs, distance and calories for a progress view. On fetch, the list is unit-converted, bucketed
 * by month and year, and the bucket totals are summed into workoutProgressData after a reset. A
 * deletion adjusts the same totals in place. workoutProgressData is the one mutable instance that
 * every update changes and that gets posted to progressDataLiveData.
 */
package com.cytelix.achievements.presentation.current.runspace

import androidx.lifecycle.MutableLiveData

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsItemsViewModel
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter

class CurrentRunspaceWorkoutAchievementsViewModel : CurrentAchievementsItemsViewModel<RunspaceWorkout, MonthRunWorkoutAchievements>() {

    var workoutProgressData = RunspaceWorkoutProgressData()
    var progressDataLiveData = MutableLiveData<RunspaceWorkoutProgressData>()

    /**
     * Buckets keep the order in which each month first appears, and each lookup is a linear scan
     * on month and year. For example, workouts from March, March and April give two buckets, the
     * first with totalWorkouts 2.
     */
    override fun getMonthListConverted(workouts: List<RunspaceWorkout>): List<MonthRunWorkoutAchievements> {
        val achievementsList: MutableList<MonthRunWorkoutAchievements> = mutableListOf()

        workouts.filterNotNull().forEach { workout ->
            val month: String = getMonth(workout.completedDateMillis)
            val year = getYear(workout.completedDateMillis)
            var achievementsItemIndex = achievementsList.indexOfFirst { item ->
                item.month == month && item.year == year
            }

            // indexOfFirst returns -1 when no bucket matches, so a new empty bucket is appended
            // and its index is lastIndex.
            if (achievementsItemIndex == -1) {
                achievementsList.add(MonthRunWorkoutAchievements(month, year, ArrayList()))
                achievementsItemIndex = achievementsList.lastIndex
            }

            val achievementsItem = achievementsList[achievementsItemIndex]
            achievementsItem.workouts.add(workout)
            achievementsItem.totalWorkouts++
            achievementsItem.totalCalories += workout.calories
            achievementsItem.totalDistance += workout.distance
        }

        return achievementsList
    }

    /**
     * totalRuns is replaced by the given count rather than decremented, while distance and
     * calories subtract the deleted workout's values. For example, 10.0 distance minus 3.5 leaves
     * 6.5.
     */
    override fun updateProgress(workoutsCompleted: Int, deletedWorkout: RunspaceWorkout) {
        workoutProgressData.apply {
            totalRuns = workoutsCompleted
            totalDistance -= deletedWorkout.distance
            totalCalories -= deletedWorkout.calories
        }
        progressDataLiveData.postValue(workoutProgressData)
    }


    override fun onAchievementsForCurrentAppFetched(list: List<RunspaceWorkout>) {
        super.onAchievementsForCurrentAppFetched(list)

        // The cast assumes the formatter returns a list whose elements are still RunspaceWorkout.
        val workouts = list.filterNotNull()
            .let { WorkoutDataFormatter.getListConvertedByDistanceUnit(it) } as List<RunspaceWorkout>

        loadProgressViewData(getMonthListConverted(workouts).toList())
    }

    /**
     * Zeroes and posts the progress totals, then calls the base class's resetData.
     */
    fun resetProgressViewData() {
        resetProgressViewDataInternal()
        resetData()
    }

    private fun resetProgressViewDataInternal() {
        workoutProgressData.apply {
            totalRuns = 0
            totalDistance = 0.0
            totalCalories = 0.0
        }
        progressDataLiveData.postValue(workoutProgressData)
    }

    /**
     * Zeroing first keeps repeated fetches from adding onto earlier totals. Months with 2 and 3
     * runs give totalRuns 5.
     */
    private fun loadProgressViewData(achievementsList: List<MonthRunWorkoutAchievements>) {
        resetProgressViewDataInternal()
        achievementsList.forEach { monthAchievements ->
            workoutProgressData.apply {
                totalRuns += monthAchievements.totalWorkouts
                totalDistance += monthAchievements.totalDistance
                totalCalories += monthAchievements.totalCalories
            }
        }
    }

    /**
     * Its fields are vars because the view model mutates this single instance in place.
     */
    data class RunspaceWorkoutProgressData(var totalRuns: Int = 0, var totalDistance: Double = 0.0, var totalCalories: Double = 0.0)
}
