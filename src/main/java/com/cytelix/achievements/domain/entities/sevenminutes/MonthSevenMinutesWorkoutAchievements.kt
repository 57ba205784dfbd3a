/*
 * Holds one month of seven-minute workouts and their count; unlike the run version it keeps no
 * distance or calorie totals.
 */
package com.cytelix.achievements.domain.entities.sevenminutes

import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout

/**
 * totalWorkouts defaults to zero and is not computed from workouts here.
 */
data class MonthSevenMinutesWorkoutAchievements(
    override val month: String,
    override val year: String,
    override val workouts: MutableList<Workout>,
    override var totalWorkouts: Int = 0) : MonthWorkoutAchievements(month, year, workouts, totalWorkouts)
