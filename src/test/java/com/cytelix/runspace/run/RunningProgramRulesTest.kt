/*
 * Checks three rules of the third program, whose days getAll13KProgram reads: its rest days show
 * Rest in place of Start, each action on a day opens the paywall once the subscription lapses, and
 * on the tracking screen the arrows move between intervals. The subscription flag in UserSettings
 * is flipped directly between steps. Each gated action is checked by the activity it starts and by
 * the completed rows stored in Room. The interval part shows the window and moves the clock in 50
 * ms steps, so each expected counter is read at a known clock time.
 */
package com.cytelix.runspace.run

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.run.runningprogram.presentation.RunningProgramFragment
import com.cytelix.runspace.run.runselection.RunSelectionFragment
import com.cytelix.runspace.runtracking.runningprogram.presentation.RunningProgramRunTrackingFragment
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.await
import com.cytelix.runspace.testservers.AppServers.idle
import com.cytelix.runspace.testservers.AppServers.onWorker
import com.cytelix.runspace.testservers.AppServers.stepClock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rules of the running programs: the 13.1 subscription gate, its rest days, and moving between intervals. */
@RunWith(RobolectricTestRunner::class)
class RunningProgramRulesTest : AppTest() {

    @Test(timeout = 180_000)
    fun halfMarathonNeedsTheSubscriptionMarksRestDaysAndStepsBetweenIntervals() {
        val main = AppServers.launchMain()
        val settings = GlobalContext.get().get<UserSettings>()
        val dao = GlobalContext.get().get<RunningProgramDao>()
        // Starting subscribed lets the program open; the gate is tested later by turning the flag
        // off.
        settings.isSubscriptionActivated = true
        val programs = (AppServers.homeScreen(main) as RunSelectionFragment).requireView().findViewById<RecyclerView>(R.id.runningProgramsRecyclerView)
        // Position 2 may lie off screen, so the list is scrolled and the looper idled to bind its
        // holder before the click.
        programs.scrollToPosition(2)
        idle()
        programs.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.backgroundImageView).performClick()
        await { AppServers.homeScreen(main) is RunningProgramFragment }
        val screen = AppServers.homeScreen(main).requireView()
        val days = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for position 2 as well as the 48 rows makes sure the rest-day row is bound.
        await { days.adapter!!.itemCount == 48 && days.findViewHolderForAdapterPosition(2) != null }
        fun dayText(position: Int) = days.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.weekDayTextView)
        fun completed() = onWorker { dao.getAll13KProgram().filter { it.completed }.map { it.week to it.day } }
        // nextStartedActivity takes the intent off Robolectric's queue, so each await { paywall()
        // } matches only a start made after the previous check.
        fun paywall() = shadowOf(main).nextStartedActivity?.component?.className == SubscriptionActivity::class.java.name

        // Week 1 day 3 is a rest day: Rest instead of Start.
        dayText(2).performClick()
        await { screen.findViewById<View>(R.id.restButton).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.startButton).visibility)

        // Once the subscription has lapsed, marking a day, resting and starting open the paywall.
        settings.isSubscriptionActivated = false
        screen.findViewById<View>(R.id.restButton).performClick()
        await { paywall() }
        dayText(0).performLongClick()
        await { paywall() }
        dayText(0).performClick()
        await { screen.findViewById<View>(R.id.startButton).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.startButton).performClick()
        await { paywall() }
        // None of the three gated actions stored a completed day.
        assertEquals(emptyList<Pair<Int, Int>>(), completed())

        // Subscribed, Rest marks the rest day done.
        settings.isSubscriptionActivated = true
        dayText(2).performClick()
        await { screen.findViewById<View>(R.id.restButton).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.restButton).performClick()
        // The rest day is marked done by Rest alone, without starting a run.
        await { completed() == listOf(1 to 3) }

        // Day 1 (warm-up 5 min, jogging 30 min, cool-down 5 min): forward and back between intervals.
        dayText(0).performClick()
        await { screen.findViewById<View>(R.id.startButton).visibility == View.VISIBLE }
        AppServers.showWindow(main)
        screen.findViewById<View>(R.id.startButton).performClick()
        stepClock { AppServers.mainScreen(main) is RunningProgramRunTrackingFragment }
        val tracking = AppServers.mainScreen(main).requireView()
        fun shows(interval: String, counter: String, left: String) =
            tracking.findViewById<TextView>(R.id.intervalTypeTextView).text.toString() == interval &&
                tracking.findViewById<TextView>(R.id.counterTextView).text.toString() == counter &&
                tracking.findViewById<TextView>(R.id.counterUnitTextView).text.endsWith(left)
        fun tap(id: Int) {
            // Each arrow stays disabled for a second after a tap.
            await { tracking.findViewById<View>(id).isEnabled }
            tracking.findViewById<View>(id).performClick()
        }
        stepClock { shows("Warmup", "04:59", "39:59") }
        tap(R.id.forwardImageView)
        // Forward jumps to the next interval: 29:59 of jogging, and 29:59 + 5:00 = 34:59 left.
        stepClock { shows("Jogging", "29:59", "34:59") }
        tap(R.id.backwardImageView)
        // Backward returns to the start of the warm-up, and the time left goes back with it.
        stepClock { shows("Warmup", "04:59", "39:59") }
        // Back at the first interval restarts it and leaves the time left as it is.
        stepClock { shows("Warmup", "04:57", "39:57") }
        tap(R.id.backwardImageView)
        // On the first interval there is none before it, so backward restarts the warm-up at 04:59
        // with 39:59 left.
        stepClock { shows("Warmup", "04:59", "39:59") }
    }
}
