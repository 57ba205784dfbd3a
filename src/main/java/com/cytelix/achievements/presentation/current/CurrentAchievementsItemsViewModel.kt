/*
 * Routes fetched achievements into one of two streams, chosen by the configured items organisation
 * type. One stream holds a flat list; the other holds month groups paired with the flat list they
 * came from. Fetched lists lose their nulls and are sorted newest first before posting. On
 * deletion it recounts completed workouts without the deleted one and passes the count to
 * subclasses through updateProgress.
 */
package com.cytelix.achievements.presentation.current

import androidx.lifecycle.MutableLiveData
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.VisualSettings
import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.base.BaseCurrentWorkoutViewModel

abstract class CurrentAchievementsItemsViewModel<T : Workout, MT: MonthWorkoutAchievements> : BaseCurrentWorkoutViewModel<T>() {

    val defaultAchievementsLiveData = MutableLiveData<List<T>>()
    /**
     * first holds the month groups from getMonthListConverted; second holds the flat sorted list,
     * which is used for counting.
     */
    val monthAchievementsLiveData = MutableLiveData<Pair<List<MT>, List<T>>>()

    abstract fun updateProgress(workoutsCompleted: Int, deletedWorkout: T)

    abstract fun getMonthListConverted(workouts: List<T>): List<MT>

    override fun onAchievementsForCurrentAppFetched(list: List<T>) {
        // Nulls are dropped and the largest completedDateMillis comes first; values 100, 300 and
        // 200 end up as 300, 200, 100.
        val nonNullWorkouts = list.filterNotNull().sortedByDescending { it.completedDateMillis }
        when (Achievements.config.visualSettings.itemsOrganisationType) {
            VisualSettings.ItemsOrganisationType.DEFAULT -> {
                // postValue may be called off the main thread; observers receive the value on the
                // main thread.
                defaultAchievementsLiveData.postValue(nonNullWorkouts)
            }
            VisualSettings.ItemsOrganisationType.MONTH -> {
                val monthList = getMonthListConverted(nonNullWorkouts)
                monthAchievementsLiveData.postValue(Pair(monthList, nonNullWorkouts))
            }
        }
    }

    /**
     * Posts empty data only to the stream used by the current organisation type.
     */
    open fun resetData() {
        when (Achievements.config.visualSettings.itemsOrganisationType) {
            VisualSettings.ItemsOrganisationType.DEFAULT -> {
                defaultAchievementsLiveData.postValue(emptyList())
            }
            VisualSettings.ItemsOrganisationType.MONTH -> {
                monthAchievementsLiveData.postValue(Pair(emptyList(), emptyList()))
            }
        }
    }

    override fun onAchievementDeleted(workout: T) {
        when (Achievements.config.visualSettings.itemsOrganisationType) {
            VisualSettings.ItemsOrganisationType.DEFAULT -> {
                // Reads the current value, which may not yet include a pending postValue. If no
                // value was ever set, no progress update happens.
                defaultAchievementsLiveData.value?.let {
                    // Filtering with != removes every item equal to the deleted workout, not only
                    // the first one.
                    val actualWorkouts = it.filter { workoutToCompare ->
                        workoutToCompare != workout
                    }
                    val workoutsCompleted = getWorkoutsCompleted(actualWorkouts)
                    updateProgress(workoutsCompleted, workout)
                }
            }
            VisualSettings.ItemsOrganisationType.MONTH -> {
                // Counts from the flat list in second, so the month grouping does not affect the
                // completed total.
                monthAchievementsLiveData.value?.let {
                    val actualWorkouts = it.second.filter { workoutToCompare ->
                        workoutToCompare != workout
                    }
                    val workoutsCompleted = getWorkoutsCompleted(actualWorkouts)
                    updateProgress(workoutsCompleted, workout)
                }
            }
        }
    }

}
