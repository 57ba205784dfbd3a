/*
 * Checks the started app: after AppServers.launchMain, the RunningProgramDao from Koin's global
 * context is read on a worker thread through AppServers.onWorker, and each of the four programs
 * must have stored rows, while the main screen's bottom navigation starts on the run tab.
 */
package com.cytelix.runspace

import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun freshInstallSeedsTheProgramsAndShowsTheRunTab() {
        val main = AppServers.launchMain()

        val dao = GlobalContext.get().get<RunningProgramDao>()
        val days = AppServers.onWorker {
            listOf(dao.getAll25KProgram().size, dao.getAll10KProgram().size,
                dao.getAll13KProgram().size, dao.getAll26KProgram().size)
        }
        // days holds the four row counts in the order 25K, 10K, 13K, 26K, so the failure message
        // shows which program is empty.
        assertTrue("each program seeded: $days", days.all { it > 0 })

        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        assertEquals(R.id.navigation_run, bottomNav.selectedItemId)
    }
}
