/*
 * Derives workout statistics and achievement badge states from the locally stored workouts.
 * getStatisticsData loads every local workout, sorts it newest first, and computes four figures
 * from that one ordering: current day streak, total minutes, longest day streak and total
 * distance. getAchievementStreaksList turns a streak length and a distance into seven badge
 * entries. Each badge check also records a finished flag in UserSettings, so calling it changes
 * what later calls return.
 */
package com.cytelix.runspace.achievement.data

import com.cytelix.runspace.R
import com.cytelix.runspace.achievement.domain.AchievementStreakData
import com.cytelix.runspace.achievement.domain.IAchievementStreaksRepository
import com.cytelix.runspace.achievement.domain.entities.AchievementStatisticsData
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.core.presentation.util.dateDayMillis
import com.cytelix.runspace.core.presentation.util.dateMillis
import com.cytelix.runspace.database.runningprogram.local.WorkoutsUseCase
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.settings.domain.UserSettings
import io.reactivex.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin supplies UserSettings, which holds the finished flag behind every badge.
 */
class AchievementStreaksRepository : IAchievementStreaksRepository, KoinComponent {

    private val userSettings: UserSettings by inject()
    /**
     * Created directly rather than injected, so each repository instance owns its own
     * WorkoutsUseCase.
     */
    private val workoutsUseCase = WorkoutsUseCase()

    /**
     * The streak helpers below assume newest-first order and compare neighbours by day, so the
     * sort in the map step must stay ahead of them.
     */
    override fun getStatisticsData(): Observable<AchievementStatisticsData> {
        return workoutsUseCase.getAllLocalWorkouts()
            .map {
                // Newest workouts first
                val sortedWorkouts = it.sortedByDescending { dateMillis(it.completionDate) }
                // Arguments are positional, so their order must match the
                // AchievementStatisticsData constructor: current streak, minutes, max streak,
                // distance.
                AchievementStatisticsData(
                    getCurrentDayStreak(sortedWorkouts),
                    getMindfulMinutes(sortedWorkouts),
                    getMaxDayStreak(sortedWorkouts),
                    getTotalDistance(sortedWorkouts)
                )
            }
    }

    /**
     * Returns seven entries in a fixed order: three streak badges (5, 14, 30 days), then four
     * distance badges (15, 25, 50, 100). Consumers that index into the list depend on that order.
     */
    override fun getAchievementStreaksList(
        maxStreak: Int,
        totalDistance: Double
    ): ArrayList<AchievementStreakData> {
        // Each entry pairs an inactive and an active drawable with the status flags, and the
        // status calls run in list order, so their settings writes happen in that order too.
        val list = ArrayList<AchievementStreakData>()
        val _5DayStreakStatus = get5DayStreakStatus(maxStreak)
        list.add(
            AchievementStreakData(
                R.drawable.achievement_5_days_inactive,
                R.drawable.achievement_5_days_active,
                _5DayStreakStatus.active,
                _5DayStreakStatus.needsAnimation
            )
        )
        val _2WeeksStreakStatus = get2WeeksStreakStatus(maxStreak)
        list.add(
            AchievementStreakData(
                R.drawable.achievement_2_weeks_inactive,
                R.drawable.achievement_2_weeks_active,
                _2WeeksStreakStatus.active,
                _2WeeksStreakStatus.needsAnimation
            )
        )
        val _1MonthStreakStatus = get1MonthStreakStatus(maxStreak)
        list.add(
            AchievementStreakData(
                R.drawable.achievement_1_month_inactive,
                R.drawable.achievement_1_month_active,
                _1MonthStreakStatus.active,
                _1MonthStreakStatus.needsAnimation
            )
        )
        val _15MilesStreakStatus = get15MilesStreakStatus(totalDistance)
        list.add(
            AchievementStreakData(
                R.drawable.achievement_15_miles_inactive,
                R.drawable.achievement_15_miles_active,
                _15MilesStreakStatus.active,
                _15MilesStreakStatus.needsAnimation
            )
        )
        val _25MilesStreakStatus = get25MilesStreakStatus(totalDistance)
        list.add(
            AchievementStreakData(
                R.drawable.achievement_25_miles_inactive,
                R.drawable.achievement_25_miles_active,
                _25MilesStreakStatus.active,
                _25MilesStreakStatus.needsAnimation
            )
        )
        val _50MilesStreakStatus = get50MilesStreakStatus(totalDistance)
        list.add(
            AchievementStreakData(
                R.drawable.achievement_50_miles_inactive,
                R.drawable.achievement_50_miles_active,
                _50MilesStreakStatus.active,
                _50MilesStreakStatus.needsAnimation
            )
        )
        val _100MilesStreakStatus = get100MilesStreakStatus(totalDistance)
        list.add(
            AchievementStreakData(
                R.drawable.achievement_100_miles_inactive,
                R.drawable.achievement_100_miles_active,
                _100MilesStreakStatus.active,
                _100MilesStreakStatus.needsAnimation
            )
        )

        return list
    }

    private fun get5DayStreakStatus(maxDayStreak: Int): AchievementStatus {
        return when {
            // The stored flag is checked first, so an earned badge stays active even if
            // maxDayStreak later drops. For example, a first call with 5 returns (true, true) and
            // sets the flag; every later call returns (true, false), which keeps the animation to
            // one call.
            userSettings.is5DayStreakFinished() -> AchievementStatus(true, false)

            maxDayStreak >= 5 -> {
                userSettings.set5DayStreakFinished()
                AchievementStatus(true, true)
            }

            else -> AchievementStatus(false, false)
        }
    }

    private fun get2WeeksStreakStatus(maxDayStreak: Int): AchievementStatus {
        return when {
            userSettings.is2WeeksStreakFinished() -> AchievementStatus(true, false)

            // A 14-day threshold, using the same flag-then-threshold pattern as the 5-day badge.
            maxDayStreak >= 14 -> {
                userSettings.set2WeeksStreakFinished()
                AchievementStatus(true, true)
            }

            else -> AchievementStatus(false, false)
        }
    }

    private fun get1MonthStreakStatus(maxDayStreak: Int): AchievementStatus {
        return when {
            userSettings.is1MonthStreakFinished() -> AchievementStatus(true, false)

            // A 30-day threshold; the when branches still test the stored flag before the streak.
            maxDayStreak >= 30 -> {
                userSettings.set1MonthStreakFinished()
                AchievementStatus(true, true)
            }

            else -> AchievementStatus(false, false)
        }
    }

    private fun get15MilesStreakStatus(totalDistance: Double): AchievementStatus {
        return when {
            userSettings.is15MilesStreakFinished() -> AchievementStatus(true, false)

            // Thresholds are compared against the raw sum of Workout.distance with no unit
            // conversion, so they are in whatever unit that field stores.
            totalDistance >= 15 -> {
                userSettings.set15MilesStreakFinished()
                AchievementStatus(true, true)
            }

            else -> AchievementStatus(false, false)
        }
    }

    private fun get25MilesStreakStatus(totalDistance: Double): AchievementStatus {
        return when {
            userSettings.is25MilesStreakFinished() -> AchievementStatus(true, false)

            totalDistance >= 25 -> {
                userSettings.set25MilesStreakFinished()
                AchievementStatus(true, true)
            }

            else -> AchievementStatus(false, false)
        }
    }

    private fun get50MilesStreakStatus(totalDistance: Double): AchievementStatus {
        return when {
            userSettings.is50MilesStreakFinished() -> AchievementStatus(true, false)

            totalDistance >= 50 -> {
                userSettings.set50MilesStreakFinished()
                AchievementStatus(true, true)
            }

            else -> AchievementStatus(false, false)
        }
    }

    private fun get100MilesStreakStatus(totalDistance: Double): AchievementStatus {
        return when {
            userSettings.is100MilesStreakFinished() -> AchievementStatus(true, false)

            // The largest distance badge is at 100; it follows the same rule of showing the
            // animation only on the call that first crosses it.
            totalDistance >= 100 -> {
                userSettings.set100MilesStreakFinished()
                AchievementStatus(true, true)
            }

            else -> AchievementStatus(false, false)
        }
    }

    /**
     * Counts consecutive calendar days ending today. If the newest workout is not from today, the
     * result is 0 even when yesterday had one.
     */
    private fun getCurrentDayStreak(sortedWorkouts: List<Workout>): Int {
        if (sortedWorkouts.isEmpty())
            return 0
        // Equality only works if dateDayMillis maps each moment to a single value per calendar
        // day; both sides go through it for that reason.
        if (sortedWorkouts[0].completionDate.dateDayMillis() != currentDate().dateDayMillis())
            return 0
        if (sortedWorkouts.size == 1)
            return 1

        var streak = 1

        // Walks pairs of neighbours. With today, today, yesterday, three days ago: the second
        // entry is the same day (1), the third is one day earlier (2), and the fourth has a gap,
        // so the method returns 2.
        for (index in 1..sortedWorkouts.lastIndex) {
            when {
                sortedWorkouts[index].completionDate.dateDayMillis() + TimeUnit.DAYS.toMillis(1) ==
                        sortedWorkouts[index - 1].completionDate.dateDayMillis() -> {
                    streak++
                }
                sortedWorkouts[index].completionDate.dateDayMillis() ==
                        sortedWorkouts[index - 1].completionDate.dateDayMillis() -> {
                    // Same day, streak unchanged
                }
                else -> {
                    // Any gap of more than one day ends the streak immediately.
                    return streak
                }
            }
            if (index == sortedWorkouts.lastIndex)
                return streak
        }

        return 1
    }

    private fun getMindfulMinutes(sortedWorkouts: List<Workout>): Long {
        // Seconds are summed as Long before conversion, and toMinutes truncates, so 150 seconds
        // total gives 2 minutes, not per-workout rounding.
        return sortedWorkouts.sumOf { it.durationSeconds.toLong() }.run {
            TimeUnit.SECONDS.toMinutes(this)
        }
    }

    /**
     * Longest run of consecutive days anywhere in the history, not necessarily touching today.
     */
    private fun getMaxDayStreak(sortedWorkouts: List<Workout>): Int {
        if (sortedWorkouts.isEmpty())
            return 0
        if (sortedWorkouts.size == 1)
            return 1

        var streak = 1
        // Starting at 0 is fine because the first iteration always lifts it to at least 1;
        // workouts all on one day yield 1.
        var maxStreak = 0

        for (index in 1..sortedWorkouts.lastIndex) {
            when {
                // Several workouts on one day neither extend nor break the run.
                sortedWorkouts[index].completionDate.dateDayMillis() ==
                        sortedWorkouts[index - 1].completionDate.dateDayMillis() -> {
                    // Same day, streak unchanged
                }
                sortedWorkouts[index].completionDate.dateDayMillis() + TimeUnit.DAYS.toMillis(1) ==
                        sortedWorkouts[index - 1].completionDate.dateDayMillis() -> {
                    streak++
                }
                else -> {
                    // After a gap the count restarts at 1, but maxStreak keeps the best earlier
                    // run. For example, days 10, 9, 8, 5, 4 give runs of 3 and 2, so the result is
                    // 3.
                    streak = 1
                }
            }
            when {
                streak > maxStreak -> maxStreak = streak
            }
            if (index == sortedWorkouts.lastIndex)
                return maxStreak
        }
        return maxStreak
    }

    private fun getTotalDistance(sortedWorkouts: List<Workout>): Double {
        // An empty list sums to 0.0, which leaves every distance badge inactive unless its flag is
        // already set.
        return sortedWorkouts.sumOf { it.distance }
    }


    /**
     * active selects the active drawable; needsAnimation is true only on the call that first sets
     * the badge's finished flag.
     */
    data class AchievementStatus(val active: Boolean, val needsAnimation: Boolean)
}
