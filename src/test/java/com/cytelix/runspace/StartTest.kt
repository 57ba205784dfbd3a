package com.cytelix.runspace

import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun freshInstallSeedsTheProgramsAndShowsTheRunTab() {
        val main = RunspaceStart.launchUntil(RunspaceStart.MAIN_ACTIVITY) as MainActivity

        val dao = GlobalContext.get().get<RunningProgramDao>()
        val days = Executors.newSingleThreadExecutor().submit<List<Int>> {
            listOf(dao.getAll25KProgram().size, dao.getAll10KProgram().size,
                dao.getAll13KProgram().size, dao.getAll26KProgram().size)
        }.get()
        assertTrue("each program seeded: $days", days.all { it > 0 })

        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        assertEquals(R.id.navigation_run, bottomNav.selectedItemId)
    }
}
