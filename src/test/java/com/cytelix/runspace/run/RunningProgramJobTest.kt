/*
 * Drives the running-program screen end to end from the app's first screen: it opens the first
 * program card, selects week 1 day 2, marks it done with a long press, resets it through the
 * confirmation dialog and then starts it. Each step on screen is checked against the Room rows
 * that RunningProgramDao reads on the worker thread, so the screen and the stored state must
 * agree. Starting the day ends on the tracking screen, with the activity-scoped
 * SelectedProgramViewModel holding the chosen program and day.
 */
package com.cytelix.runspace.run

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import androidx.lifecycle.ViewModelProvider
import com.cytelix.runspace.run.runningprogram.domain.entities.SelectedProgram
import com.cytelix.runspace.run.runningprogram.presentation.RunningProgramFragment
import com.cytelix.runspace.run.runningprogram.presentation.SelectedProgramViewModel
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.run.runselection.RunSelectionFragment
import com.cytelix.runspace.runtracking.runningprogram.presentation.RunningProgramRunTrackingFragment
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.await
import com.cytelix.runspace.testservers.AppServers.onWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The running-program screen, reached from Run Selection as a new user does. */
@RunWith(RobolectricTestRunner::class)
class RunningProgramJobTest : AppTest() {

    @Test(timeout = 180_000)
    fun couchTo5kDaySelectedCompletedResetAndStarted() {
        val main = AppServers.launchMain()
        val selection = AppServers.homeScreen(main) as RunSelectionFragment
        val programs = selection.requireView().findViewById<RecyclerView>(R.id.runningProgramsRecyclerView)
        // The first card opens the program whose days getAll25KProgram returns; the card's holder
        // must already be laid out, which the !! requires.
        programs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.backgroundImageView).performClick()
        await { AppServers.homeScreen(main) is RunningProgramFragment }
        val screen = AppServers.homeScreen(main).requireView()
        val days = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for the holder at position 1 as well as the count keeps the later
        // findViewHolderForAdapterPosition(1)!! calls from failing on a list that is still being
        // bound.
        await { days.adapter!!.itemCount == 27 && days.findViewHolderForAdapterPosition(1) != null }

        val dao = GlobalContext.get().get<RunningProgramDao>()
        // Position 1 is taken to be week 1 day 2, so this row's id ties the screen to the stored
        // day.
        val day = onWorker { dao.getAll25KProgram() }.first { it.week == 1 && it.day == 2 }
        fun row() = days.findViewHolderForAdapterPosition(1)!!.itemView
        fun dayText() = row().findViewById<TextView>(R.id.weekDayTextView)
        fun stored() = onWorker { dao.getAll25KProgram().first { it.id == day.id }.completed }
        // Counts run-history rows for this day; marking the day done adds one and resetting it
        // removes it, as the asserts below check.
        fun history() = onWorker { dao.getRunHistory().blockingFirst().count { it.programId == day.id } }

        dayText().performClick()
        await { screen.findViewById<TextView>(R.id.descriptionTextView).text.toString() == day.description }
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.selectedArrowView).visibility)

        dayText().performLongClick()
        await { row().findViewById<View>(R.id.statusImageView).visibility == View.VISIBLE }
        assertEquals(true to 1, stored() to history())

        // A long press on a day that is already done asks before resetting it instead of toggling
        // at once.
        dayText().performLongClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.reset_data_warning), shadowOf(dialog).title.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { row().findViewById<View>(R.id.statusImageView).visibility == View.INVISIBLE }
        assertEquals(false to 0, stored() to history())

        // The countdown animation plays only in a shown window, so the window is shown before
        // Start, and from here on the clock moves only through stepClock.
        AppServers.showWindow(main)
        screen.findViewById<View>(R.id.startButton).performClick()
        AppServers.stepClock { AppServers.mainScreen(main) is RunningProgramRunTrackingFragment }
        // ViewModelProvider(main) returns the activity's own instance, the one the screens share,
        // so this reads what the Start tap stored.
        assertEquals(SelectedProgram(RunSelections.RUNNING_PROGRAM_5K.value, day.id),
            ViewModelProvider(main)[SelectedProgramViewModel::class.java].selectedProgramLiveData.value)
        // After the countdown the selected day's first interval runs.
        val tracking = AppServers.mainScreen(main).requireView()
        AppServers.stepClock { tracking.findViewById<TextView>(R.id.intervalTypeTextView).text.toString() == "Warmup" }
        // A counter of 04:59 shows the first interval has started counting down.
        AppServers.stepClock { tracking.findViewById<TextView>(R.id.counterTextView).text.toString() == "04:59" }
    }
}
