package com.cytelix.runspace.achievement.domain.entities

/**
 * Totals over all local workouts: the day streak ending today, the minutes run, the longest day
 * streak and the distance.
 */
data class AchievementStatisticsData(
    val currentDayStreak: Int,
    val mindfulMinutes: Long,
    val maxDayStreak: Int,
    val totalDistance: Double
)
