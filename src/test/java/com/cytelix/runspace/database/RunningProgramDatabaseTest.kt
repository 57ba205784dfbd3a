/*
 * Checks the Room DAO for the 10k running program against a real RunningProgramDatabase. It uses a
 * plain Application in place of the app's own, so none of the app's startup runs. Two seeded days
 * are read back in order with their step lists intact. One day is then marked completed with
 * steps, time and a route, and read back again. Every DAO call goes through onWorker, which blocks
 * the test thread on a new single-thread executor until the call returns.
 */
package com.cytelix.runspace.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDatabase
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgramSteps
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunningProgramDatabaseTest {

    // Room refuses the main thread, as in the app, so the DAO runs on a worker.
    private fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Builds an uncompleted day for week and day with a fixed step list of a 60 s run and a 120 s
     * walk; the other fields are zeros and empty values.
     */
    private fun day(week: Int, day: Int) = RunningProgram10k(
        week, day, false, "", 1800, "Run 1 min, walk 2 min",
        listOf(RunningProgramSteps("Run", 60), RunningProgramSteps("Walk", 120)),
        0, 0.0, 0.0, "", emptyList()
    )

    @Test
    fun programDaysAreSeededReadAndCompleted() {
        val dao = RunningProgramDatabase.getRunningProgramDao(ApplicationProvider.getApplicationContext())
        onWorker { dao.insertAll10KProgram(listOf(day(1, 1), day(1, 2))) }

        val seeded = onWorker { dao.getAll10KProgram() }
        // Reading back in insertion order checks the week/day pairs (1,1) then (1,2), and the next
        // line checks that the steps list survives storage.
        assertEquals(listOf(1 to 1, 1 to 2), seeded.map { it.week to it.day })
        assertEquals(listOf(RunningProgramSteps("Run", 60), RunningProgramSteps("Walk", 120)), seeded[0].steps)
        assertFalse(seeded[0].completed)

        // The id is not set in day(), so it is read from the seeded rows.
        val id = seeded[1].id
        val route = listOf(LatLng(52.5, 13.4), LatLng(52.6, 13.5))
        onWorker { dao.setCompleted10K(id, true, "03/01/2026 - 07:30:00", 2100, 150.5, 1.8, route) }

        val completed = onWorker { dao.getAll10KProgram() }.first { it.id == id }
        assertTrue(completed.completed)
        assertEquals(2100, completed.madeSteps)
        // The route is expected back equal, since LatLng compares by coordinates.
        assertEquals(route, completed.coordinates)
        // The completed row was the second seeded day, so week 1 and day 2 are expected.
        assertEquals(1 to 2, onWorker { dao.get10KProgramWeek(id) to dao.get10KProgramDay(id) })
    }
}
