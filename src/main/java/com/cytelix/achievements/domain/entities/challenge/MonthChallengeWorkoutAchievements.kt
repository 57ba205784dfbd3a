/*
 * Challenge version of the monthly record, adding an exercise count and making it a data class.
 */
package com.cytelix.achievements.domain.entities.challenge

import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout

data class MonthChallengeWorkoutAchievements(
    override val month: String,
    override val year: String,
    override val workouts: MutableList<Workout>,

    override var totalWorkouts: Int = 0,
    var numberOfExercises: Int = 0
) : MonthWorkoutAchievements(month, year, workouts, totalWorkouts)
