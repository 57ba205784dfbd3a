/*
 * Robolectric tests drive AppRater from outside. They register rate cases, feed the cases' events
 * through AppRaterEventInterceptor, run the main looper and look up the RateMeDialogFragment that
 * appears under the case key as its tag. Clicks in that dialog check the store intent and the
 * remembered rate state, which decides whether later cases still show; independent cases ignore
 * that app-wide state but show only once. Further tests check that a case completes only on its
 * events in a row, and walk both branches of the like/dislike dialog that showRating opens.
 */
package com.cytelix.rateme

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cytelix.apprater.R
import com.cytelix.rateme.dialog.RateMeDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateMeTest {

    // The interceptor keeps its cases for the whole run, so every test has events of its own.
    private class Event(val name: String) : RateEvent {
        /**
         * Equal by name, so a fresh Event with the same name counts as the same step of a case.
         */
        override fun equals(other: Any?) = other is Event && other.name == name
        override fun hashCode() = name.hashCode()
    }
    /**
     * A class apart from Event, so an Opened and an Event built from the same key are never equal
     * and can follow each other in one case.
     */
    private class Opened(val test: String) : RateEvent {
        override fun equals(other: Any?) = other is Opened && other.test == test
        override fun hashCode() = test.hashCode()
    }
    /**
     * A single instance, so every use of Ran is the same event.
     */
    private object Ran : RateEvent

    /**
     * setup() takes the activity through create, start and resume, so dialog fragments can be
     * shown into it at once.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()

    /**
     * Runs every task queued on the main looper, such as a pending fragment commit, before the
     * test looks at the result.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Registers one case of two events named after key, completes it by sending both in order, and
     * returns the dialog shown under that tag, or null when the case did not show. Example:
     * showCase("case2") sends Opened("case2") then Event("case2").
     */
    private fun showCase(key: String, independent: Boolean = false): RateMeDialogFragment? {
        val opened = Opened(key)
        val finished = Event(key)
        AppRater.init(activity, listOf(RateCase(key, listOf(opened, finished), independent))) { RateMeDialogFragment() }
        AppRaterEventInterceptor.sendEvent(activity, opened)
        AppRaterEventInterceptor.sendEvent(activity, finished)
        idle()
        return activity.supportFragmentManager.findFragmentByTag(key) as RateMeDialogFragment?
    }

    /**
     * Idles after the click so whatever the click posts, such as a started activity or a
     * dismissal, has happened before the assertions.
     */
    private fun RateMeDialogFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun completedCaseShowsTheDialogWithTheConfigTexts() {
        // The expected title belongs to the key case10k; case2 below expects a different one, so
        // the text follows the case.
        val dialog = showCase("case10k")!!
        val title = dialog.requireView().findViewById<TextView>(R.id.tvRateTitle)
        assertEquals("You finished Runspace!", title.text.toString())
    }

    @Test
    fun aRecreatedDialogKeepsItsCase() {
        showCase("case2")
        // recreate destroys the activity and builds a new one, so the dialog is looked up again in
        // the new activity's fragment manager; its title shows the case key survived the restore.
        controller.recreate()
        idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("case2") as RateMeDialogFragment
        assertEquals("Loving your runs with Runspace?", dialog.requireView().findViewById<TextView>(R.id.tvRateTitle).text.toString())
    }

    @Test
    fun rateOpensTheMarketAndIsRemembered() {
        showCase("case26.2")!!.click(R.id.btnRate)
        // nextStartedActivity hands back the intent the rate click started, which must open the
        // store page for the app id.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.cytelix.runspace", intent.data.toString())
        assertTrue(AppRater.isAlreadyRated(activity))
        // Rated: a case that follows the app-wide state shows no more.
        assertNull(showCase("case13.1"))
    }

    @Test
    fun independentCaseShowsOnceWhateverTheRateState() {
        // An empty case list first, so rateApp marks the app rated before the independent case is
        // registered.
        AppRater.init(activity, emptyList()) { RateMeDialogFragment() }
        AppRater.rateApp(activity)
        val dialog = showCase("caseC25k", independent = true)!!
        // Rating inside the dialog marks this case; dismiss and idle then remove the fragment, so
        // a second showing would be found under the same tag.
        dialog.click(R.id.btnRate)
        dialog.dismiss()
        idle()
        // The app was already rated before both showings, so the null comes from the case itself
        // having been marked.
        assertNull(showCase("caseC25k", independent = true))
    }

    @Test
    fun rateMarksTheCaseWhoseDialogShowedWhenOneEventCompletesTwo() {
        AppRater.init(activity, emptyList()) { RateMeDialogFragment() }
        AppRater.rateApp(activity)
        // Rated, so of the two cases only the independent one shows. The last event replaces the
        // Opened sent between the first case's events (one event per class), completing both.
        val first = Event("two cases")
        // caseC25k is independent and needs first then Ran in a row; case5k follows the app-wide
        // rated state, so it completes without showing.
        AppRater.init(activity, listOf(RateCase("caseC25k", listOf(first, Ran), true),
            RateCase("case5k", listOf(Opened("two cases"))))) { RateMeDialogFragment() }
        // Trace of the history after each send: [first], [first, Opened(between)], [first,
        // Opened(between), Ran], then [first, Ran, Opened(two cases)]. first and Ran become
        // adjacent only because the replaced Opened leaves its old place.
        fun completeBoth(): RateMeDialogFragment? {
            listOf(first, Opened("between"), Ran, Opened("two cases")).forEach { AppRaterEventInterceptor.sendEvent(activity, it) }
            idle()
            return activity.supportFragmentManager.findFragmentByTag("caseC25k") as RateMeDialogFragment?
        }
        val dialog = completeBoth()!!
        // The rate click has to mark caseC25k, the case whose dialog is shown, even though case5k
        // completed on the same last event; the second completeBoth then finds no dialog.
        dialog.click(R.id.btnRate)
        dialog.dismiss()
        idle()
        assertNull(completeBoth())
    }

    @Test
    fun caseNeedsItsEventsInARow() {
        val first = Event("first")
        val second = Event("second")
        val case = RateCase("case1", listOf(first, second))
        // isCompleted looks for the case's events as a contiguous run anywhere in the list: an
        // extra event before them is fine, one between them or a reversed order is not.
        assertTrue(case.isCompleted(listOf(Event("x"), first, second)))
        assertFalse(case.isCompleted(listOf(first, Event("x"), second)))
        assertFalse(case.isCompleted(listOf(second, first)))
    }

    @Test
    fun customDialogLikeLeadsToRateAndDislikeToFeedback() {
        val actions = mutableListOf<AppRater.RatingAction>()
        // Each RatingAction is appended, so the list records the order in which the dialogs
        // reported them.
        AppRater.showRating(activity, "Runspace") { actions += it }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonLike).performClick()
        // The like click replaces the first dialog, so the latest dialog is now the second one,
        // titled with rate_me_title_2.
        val second = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.rate_me_title_2),
            second.findViewById<TextView>(R.id.textViewTitle).text.toString())
        second.findViewById<View>(R.id.buttonPositive).performClick()
        idle()
        assertEquals("market://details?id=com.cytelix.runspace", shadowOf(activity).nextStartedActivity.data.toString())
        assertEquals(listOf(AppRater.RatingAction.LIKE, AppRater.RatingAction.CLOSE), actions)

        // Rated now: showRating only reports CLOSE; a fresh state takes the dislike path.
        actions.clear()
        AppRater.showRating(activity, "Runspace") { actions += it }
        assertEquals(listOf(AppRater.RatingAction.CLOSE), actions)
        // Clearing the appirater preferences file forgets the rated state, so the next showRating
        // opens its dialog again.
        activity.getSharedPreferences("appirater", 0).edit().clear().commit()
        actions.clear()
        AppRater.showRating(activity, "Runspace") { actions += it }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDislike).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonPositive).performClick()
        idle()
        // The dislike branch starts a wrapping intent whose EXTRA_INTENT holds the SENDTO intent
        // for a feedback mail.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf(AppRater.RatingAction.DISLIKE, AppRater.RatingAction.CLOSE), actions)
    }
}
