package com.cytelix.runspace.runtracking

import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.repositories.QuickstartRepository
import com.cytelix.runspace.runtracking.finish.CompletedDaysOfWeekUtil
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.onWorker
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Rules of run tracking: the finish screen's week. */
@RunWith(RobolectricTestRunner::class)
class RunTrackingRulesTest : AppTest() {

    /**
     * The default zone is process-wide; it is saved here and restored after the test so later
     * tests keep it.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
    }

    /** The week marks the day of a run done now, also once the date has changed since the app started. */
    @Test(timeout = 120_000)
    fun finishScreenWeekMarksTodayAfterTheDateChanged() {
        // The app's single is made on the first day (UTC-11); the run is done a day later (UTC+14).
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Pago_Pago"))
        AppServers.launchMain()
        // The util is resolved while the zone is UTC-11, on the earlier date.
        val week = GlobalContext.get().get<CompletedDaysOfWeekUtil>()
        // UTC+14 is 25 hours ahead of UTC-11, so the date here is a day later.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"))
        onWorker { GlobalContext.get().get<QuickstartRepository>().insertRun(Quickstart(currentDate(), 600, 800, 40.0, 0.5, emptyList())) }
        // Calendar.getInstance() uses the new default zone, which gives the later day.
        val today = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        // Exactly one day is active, today's, and not the day the util was created.
        assertEquals((1..7).map { it == today }, onWorker { week.getCompletedDaysOfWeekList().blockingFirst() }.map { it.active })
    }
}
