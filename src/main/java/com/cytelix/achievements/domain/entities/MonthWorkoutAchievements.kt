/*
 * Holds one month's mutable workout list and a workout count stored separately from that list.
 */
package com.cytelix.achievements.domain.entities

open class MonthWorkoutAchievements(
    open val month: String,
    open val year: String,
    open val workouts: MutableList<Workout>,
    open var totalWorkouts: Int
)
