/*
 * Covers two paths to a rating dialog. In the first, MainViewModel is told that a 60-minute
 * meditation program finished. The program's rate dialog is then expected under tag
 * caseMeditation, and its Rate button marks Appirater as rated and opens the app's market listing.
 * In the second, UserSettings and RateWorkoutTracker are preset with start counts, a community
 * date, rater consent and six workouts. The rating dialog is expected to hold back while the
 * previous session showed a completed program, then appear on the next launch, leaving three
 * counted workouts.
 */
package com.cytelix.runspace.rater

import android.view.View
import android.widget.TextView
import com.cytelix.apprater.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.MainViewModel
import androidx.lifecycle.ViewModelProvider
import com.cytelix.runspace.history.runoverview.domain.entities.RunOverviewData
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.await
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementAcceptType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.sbstrm.appirater.Appirater

@RunWith(RobolectricTestRunner::class)
class RateMeAppTest : AppTest() {

    @Test
    fun completingTheHourMeditationOpensItsRateDialogNamingTheProgramAndRateOpensTheMarketListing() {
        val main = AppServers.launchMain()
        val settings = GlobalContext.get().get<UserSettings>()
        // Waits until the stored appirater consent reads as accepted before the completion is
        // reported.
        await { settings.isAccepted(settings.appiraterAcceptStatus) }

        ViewModelProvider(main)[MainViewModel::class.java].checkIfProgramCompleted(
            RunOverviewData(emptyList(), "", "", "", "", "", 0, RunSelections.MEDITATION_60MIN.value))
        await { main.supportFragmentManager.findFragmentByTag("caseMeditation")?.view != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("caseMeditation") as DialogFragment
        assertEquals("You finished Guided Run!", dialog.requireView().findViewById<TextView>(R.id.tvRateTitle).text.toString())

        dialog.requireView().findViewById<View>(com.cytelix.runspace.R.id.btnRate).performClick()
        // alreadyRated turning true follows the Rate click, before the market intent is checked.
        await { Appirater.alreadyRated(main) }
        assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun sixWorkoutsAskForARatingOnALaterOpeningUnlessAProgramWasRatedTheSessionBefore() {
        val settings = GlobalContext.get().get<UserSettings>()
        // Preset state for the rating prompt: two app starts, a community screen shown now, rater
        // consent accepted, six completed workouts and a program dialog flagged for the session.
        repeat(2) { settings.incrementAppStartCount() }
        settings.setCommunityScreenShownDate(System.currentTimeMillis())
        settings.appiraterAcceptStatus = ConsentManagementAcceptType.ACCEPTED.value
        repeat(6) { RateWorkoutTracker.incrementNumberOfCompletedWorkouts() }
        RateWorkoutTracker.setCompletedProgramDisplayedOnSession(true)

        val first = AppServers.launchMain()
        // The first launch is expected to show no rating dialog, because a completed-program
        // dialog was flagged for the session.
        assertFalse(first.supportFragmentManager.fragments.any { it is RunspaceRateMeDialogFragment })
        val second = AppServers.launchMain()
        assertTrue(second.supportFragmentManager.fragments.any { it is RunspaceRateMeDialogFragment })
        // After the second launch shows the dialog, the workout count is expected to drop from six
        // to three.
        assertEquals(3, RateWorkoutTracker.getNumberOfCompletedWorkouts())
    }
}
