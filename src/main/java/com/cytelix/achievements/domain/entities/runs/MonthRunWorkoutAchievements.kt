/*
 * Holds one month of run workouts with running totals of workout count, distance and calories,
 * passing month, year, list and count to the shared monthly base.
 */
package com.cytelix.achievements.domain.entities.runs

import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout

/**
 * The totals start at zero and nothing here derives them from the workouts list, so whoever adds a
 * workout must also update the totals.
 */
data class MonthRunWorkoutAchievements(
    override val month: String,
    override val year: String,
    override val workouts: MutableList<Workout>,
    override var totalWorkouts: Int = 0,
    var totalDistance: Double = 0.0,
    var totalCalories: Double = 0.0) : MonthWorkoutAchievements(month, year, workouts, totalWorkouts)
