package com.cytelix.runspace.achievement.domain

import com.cytelix.runspace.achievement.domain.entities.AchievementStatisticsData
import io.reactivex.Observable
import java.util.ArrayList

/**
 * The workout statistics and the streak and distance badges computed from them.
 */
interface IAchievementStreaksRepository {
    fun getStatisticsData(): Observable<AchievementStatisticsData>

    /**
     * Builds the badge list from the longest day streak and the total distance, as held in
     * AchievementStatisticsData.
     */
    fun getAchievementStreaksList(maxStreak: Int, totalDistance: Double): ArrayList<AchievementStreakData>
}
