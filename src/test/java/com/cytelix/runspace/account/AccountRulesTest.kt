/*
 * Checks two rules through the launched app's Koin-provided parts: removing one of two quickstart
 * runs through HistoryUseCase leaves the other, and the streak repository's statistics and badge
 * list follow from a set of run-history days. Database writes run through onWorker, and each Rx
 * stream is read with blockingFirst, which waits for its first emission.
 */
package com.cytelix.runspace.account

import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.onWorker
import com.cytelix.runspace.achievement.domain.IAchievementStreaksRepository
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.repositories.QuickstartRepository
import com.cytelix.runspace.history.domain.usecase.HistoryUseCase
import com.cytelix.runspace.run.runselection.RunSelections
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Rules the history and achievements jobs rest on, through the started app's own parts. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest : AppTest() {

    @Test
    fun deletingOneQuickstartRunFromHistoryKeepsTheOtherRuns() {
        AppServers.launchMain()
        val quickstart = GlobalContext.get().get<QuickstartRepository>()
        // The two Quickstart runs differ only in distanceMile, 1.0 and 2.0, so the run to delete
        // can be picked by distance.
        onWorker { listOf(1.0, 2.0).forEach { quickstart.insertRun(Quickstart(currentDate(), 600, 900, 80.0, it, emptyList())) } }
        val history = HistoryUseCase()
        // The history comes in groups, so their programs are flattened into one list of runs.
        val runs = history.getHistory().blockingFirst().flatMap { it.programs }
        assertEquals(2, runs.size)

        onWorker { history.deleteItem(runs.first { it.distanceMile == 1.0 }) }

        assertEquals(listOf(2.0), history.getHistory().blockingFirst().flatMap { it.programs }.map { it.distanceMile })
    }

    @Test
    fun streaksCountConsecutiveDaysAndABadgeAnimatesOnlyWhenFirstReached() {
        AppServers.launchMain()
        val koin = GlobalContext.get()
        val format = SimpleDateFormat("MM/dd/yyyy - HH:mm:ss", Locale.US)
        // Formats the moment the given number of days before now with the pattern above; 1 gives
        // yesterday at the current clock time.
        fun daysAgo(days: Int) = format.format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())))
        // Today and yesterday, then a gap, then five days in a row.
        onWorker {
            // Days 0 and 1 make the current streak of 2; with day 2 missing, days 3 to 7 make the
            // longest run of 5; and seven runs of 3.0 sum to the 21.0 total distance.
            listOf(0, 1, 3, 4, 5, 6, 7).forEach {
                koin.get<RunningProgramDao>().insertRunHistory(
                    WorkoutParser.parseToRunHistory(it, RunSelections.QUICKSTART.value, daysAgo(it), 300, distance = 3.0))
            }
        }
        val streaks = koin.get<IAchievementStreaksRepository>()

        val statistics = streaks.getStatisticsData().blockingFirst()
        assertEquals(listOf(2, 5, 35), listOf(statistics.currentDayStreak, statistics.maxDayStreak, statistics.mindfulMinutes.toInt()))
        assertEquals(21.0, statistics.totalDistance, 1e-9)
        val first = streaks.getAchievementStreaksList(statistics.maxDayStreak, statistics.totalDistance)
        // Badges one and four are both active and due to animate on the first call.
        assertEquals(listOf(true, false, false, true, false, false, false), first.map { it.active })
        assertEquals(listOf(true, false, false, true, false, false, false), first.map { it.needsAnimation })
        // The second call with the same figures keeps the same badges active but animates none, so
        // the repository remembers which badges it has already reported.
        val again = streaks.getAchievementStreaksList(statistics.maxDayStreak, statistics.totalDistance)
        assertEquals(listOf(true, false, false, true, false, false, false), again.map { it.active })
        assertEquals(List(7) { false }, again.map { it.needsAnimation })
    }
}
