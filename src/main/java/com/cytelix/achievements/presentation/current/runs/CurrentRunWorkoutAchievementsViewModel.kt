/*
 * Turns fetched run workouts into month-by-month groups and sums runs, distance and calories for
 * the current achievements screen. After the base class handles a fetch, getMonthListConverted
 * groups the workouts, and the month totals are summed into runWorkoutProgressData, the single
 * mutable instance that progressDataLiveData carries. getProgress turns the run count into a
 * percentage of the program size, and updateProgress adjusts the totals after a deletion.
 */
package com.cytelix.achievements.presentation.current.runs

import androidx.lifecycle.MutableLiveData

import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsItemsViewModel
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter

class CurrentRunWorkoutAchievementsViewModel : CurrentAchievementsItemsViewModel<RunWorkout, MonthRunWorkoutAchievements>() {
    var animationDelay = 0L
    var runWorkoutProgressData = RunWorkoutProgressData()
    var progressDataLiveData = MutableLiveData<RunWorkoutProgressData>()

    override fun onAchievementsForCurrentAppFetched(list: List<RunWorkout>) {
        super.onAchievementsForCurrentAppFetched(list)

        val finalList = list.filterNotNull()
        loadProgressViewData(getMonthListConverted(finalList).toList())
    }

    fun resetProgressViewData() {
        resetProgressInternal()
        resetData()
    }

    private fun resetProgressInternal() {
        runWorkoutProgressData.totalRuns = 0
        runWorkoutProgressData.totalDistance = .0
        runWorkoutProgressData.totalCalories = .0
        progressDataLiveData.postValue(runWorkoutProgressData)
    }

    /**
     * Zeroes the totals first, so a new list replaces the old sums rather than adding to them. For
     * example, months with 2 and 1 runs give totalRuns 3.
     */
    private fun loadProgressViewData(list: List<MonthRunWorkoutAchievements>) {
        resetProgressInternal()
        list.forEach {
            runWorkoutProgressData.totalRuns += it.totalWorkouts
            runWorkoutProgressData.totalDistance += it.totalDistance
            runWorkoutProgressData.totalCalories += it.totalCalories
        }
    }

    /**
     * Integer division rounds down, so 3 runs in a 12-run program gives 300 / 12 = 25. Any count
     * above the size is capped at 100.
     */
    fun getProgress(progressReceivedListener: (Int) -> Unit) {
        getProgramSize { programSize ->
            if (runWorkoutProgressData.totalRuns > programSize.toInt()) {
                progressReceivedListener(100)
            } else {
                progressReceivedListener(runWorkoutProgressData.totalRuns * 100 / programSize.toInt())
            }
        }
    }

    override fun getMonthListConverted(workouts: List<RunWorkout>): List<MonthRunWorkoutAchievements> {
        val list = mutableListOf<MonthRunWorkoutAchievements>()
        // Sorting newest first means month groups come out newest first, and each group keeps its
        // workouts newest first. For example, runs on 5 March, 1 March and 20 February give March
        // with 2 workouts, then February with 1.
        val finalList = WorkoutDataFormatter.getListConvertedByDistanceUnit(
            workouts.sortedByDescending { it?.completedDateMillis }.filterNotNull()
        ) as List<RunWorkout>
        finalList.forEach { finalItem ->
            val month = getMonth(finalItem.completedDateMillis)
            val year = getYear(finalItem.completedDateMillis)
            var foundItemIndex = list.indexOfFirst {
                it.month == month
                        && it.year == year
            }

            // -1 means no group exists yet for this month and year, so an empty one is appended
            // and its index is used.
            if (foundItemIndex == -1) {
                list.add(
                    MonthRunWorkoutAchievements(
                        month = month,
                        year = year,
                        workouts = mutableListOf(),
                    )
                )
                foundItemIndex = list.lastIndex
            }
            list[foundItemIndex].let {
                it.workouts.add(finalItem)
                it.totalWorkouts++
                it.totalCalories += finalItem.calories
                it.totalDistance += finalItem.distance
            }
        }

        return list
    }

    /**
     * The run count comes from the caller, but only the deleted workout's distance and calories
     * are subtracted, so the totals must still include that workout when this runs.
     */
    override fun updateProgress(workoutsCompleted: Int, deletedWorkout: RunWorkout) {
        this.runWorkoutProgressData.totalRuns = workoutsCompleted
        this.runWorkoutProgressData.totalDistance -= deletedWorkout.distance
        this.runWorkoutProgressData.totalCalories -= deletedWorkout.calories
        progressDataLiveData.postValue(this.runWorkoutProgressData)
    }

    data class RunWorkoutProgressData(
        var totalRuns: Int = 0,
        var totalDistance: Double = .0,
        var totalCalories: Double = .0,
    )
}
