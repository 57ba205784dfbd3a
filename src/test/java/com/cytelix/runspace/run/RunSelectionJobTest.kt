/*
 * On a fresh install the Run tab is expected to open on tab 1, the selection screen, with the help
 * overlay among RunFragment's child fragments. The programs list is expected to hold four
 * programs, with the last two locked, and tapping a locked one should start SubscriptionActivity.
 * The quickstart tile is expected to switch to tab 0 and show QuickstartFragment with the
 * quickstart label. The help overlay's Next buttons are expected to hide their own steps in turn.
 */
package com.cytelix.runspace.run

import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppServers.idle
import com.cytelix.runspace.testservers.AppTest
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.help.presentation.HelpDialogFragment
import com.cytelix.runspace.run.main.RunFragment
import com.cytelix.runspace.run.quickstart.QuickstartFragment
import com.cytelix.runspace.run.runselection.RunSelectionFragment
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Run tab from the program's start (fresh install). */
@RunWith(RobolectricTestRunner::class)
class RunSelectionJobTest : AppTest() {

    @Test
    fun firstOpeningShowsSelectionAndHelpThenLocksPaidProgramsAndStartsQuickstart() {
        val main = AppServers.launchMain()
        val selection = AppServers.homeScreen(main) as RunSelectionFragment
        // The selection screen sits two fragment levels below RunFragment, so the run screen is
        // reached through parentFragment twice.
        val run = selection.parentFragment!!.parentFragment as RunFragment
        assertTrue(run.childFragmentManager.fragments.any { it is HelpDialogFragment })
        val tabs = run.requireView().findViewById<TabLayout>(R.id.homeTabLayout)
        assertEquals(1, tabs.selectedTabPosition)

        val programs = selection.requireView().findViewById<RecyclerView>(R.id.runningProgramsRecyclerView)
        assertEquals(4, programs.adapter!!.itemCount)
        val locks = (0 until 4).map {
            // Scrolling to each position and then idling lets the RecyclerView bind that row; a
            // row that is not bound gives null in the list, and the comparison fails.
            programs.scrollToPosition(it)
            idle()
            programs.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<android.view.View>(R.id.lockImageView)?.visibility
        }
        // Positions 0 and 1 are expected unlocked (lock GONE) and positions 2 and 3 locked.
        assertEquals(listOf(android.view.View.GONE, android.view.View.GONE, android.view.View.VISIBLE, android.view.View.VISIBLE), locks)

        // A locked program opens the paywall.
        programs.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.view.View>(R.id.backgroundImageView).performClick()
        idle()
        // The locked program's tap is expected to have started SubscriptionActivity as the next
        // recorded intent.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The quickstart tile selects the run tab, which shows the quickstart screen.
        selection.requireView().findViewById<android.view.View>(R.id.quickstartImageView).performClick()
        idle()
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(AppServers.homeScreen(main) is QuickstartFragment)
        // Once selected, tab 0 is expected to carry the quickstart string as its label.
        assertEquals(main.getString(R.string.quickstart), tabs.getTabAt(0)!!.text.toString())

        // Each Next of the help overlay hides its step: the second one gives way to the music step.
        val help = run.childFragmentManager.fragments.first { it is HelpDialogFragment }.requireView()
        help.findViewById<android.view.View>(R.id.coachedRunsNextButton).performClick()
        help.findViewById<android.view.View>(R.id.selectedRunNextButton).performClick()
        // After two Next taps the first two buttons are expected to be gone, and only the music
        // step's button stays visible.
        assertEquals(listOf(android.view.View.GONE, android.view.View.GONE, android.view.View.VISIBLE),
            listOf(R.id.coachedRunsNextButton, R.id.selectedRunNextButton, R.id.musicNextButton).map { help.findViewById<android.view.View>(it).visibility })
    }
}
