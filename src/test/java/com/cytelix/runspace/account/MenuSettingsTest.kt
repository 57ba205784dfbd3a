/*
 * Exercises the Menu tab of the main screen: the order of its rows, the screen or dialog each row
 * opens, the Twitter link, and the Settings screen's switch, dialogs and restore flow, plus the EU
 * check callback. The helpers find a row by its visible text, climb to its clickable container and
 * click it. started() pops the next intent that Robolectric recorded, so each assertion sees only
 * the latest launch. Config sets a 411x1200dp window, and tearDown resets the AppServers EU flags
 * that some tests set.
 */
package com.cytelix.runspace.account

import android.app.Activity
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.cytelix.achievements.presentation.AchievementsActivity
import com.cytelix.runspace.R
import com.cytelix.runspace.RunspaceStart
import com.cytelix.runspace.testservers.AppServers.await
import com.cytelix.runspace.faq.FaqActivity
import com.cytelix.runspace.core.presentation.util.location.checkIfEuUser
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementDialogFragment
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.forum.ForumActivity
import com.cytelix.runspace.settings.legaldisclaimer.LegalDisclaimerFragment
import com.cytelix.runspace.settings.presentation.SettingsViewModel
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MenuSettingsTest : AppTest() {

    @After
    fun tearDown() {
        // The EU flags on AppServers are shared state, so resetting them keeps one test's EU setup
        // out of the next test.
        AppServers.euUser = false
        AppServers.euCheck = null
    }

    private fun Activity.texts() = RunspaceStart.visibleTexts(window.decorView)

    /**
     * The menu layout has menuRecyclerView and the settings layout has rlSettings, so list()
     * returns whichever one the current screen holds.
     */
    private fun Activity.list(): View = findViewById<View>(R.id.menuRecyclerView) ?: findViewById(R.id.rlSettings)

    /**
     * Depth-first search of the view tree for a shown TextView whose text equals text exactly;
     * returns the first match in child order, or null when nothing matches, e.g. findText("Help")
     * on the menu list finds the Help row's label.
     */
    private fun Activity.findText(text: String, root: View = list()): TextView? = when {
        root is TextView && root.isShown && root.text.toString() == text -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(text, root.getChildAt(it)) }
        else -> null
    }

    /** Taps the list row (or the view) showing [text]. */
    private fun Activity.tap(text: String) {
        var view: View = findText(text)!!
        // Climbs the parents up to the view with id container, the row's clickable root, so the
        // text must sit inside a row that has that id.
        while (view.id != R.id.container) view = view.parent as View
        view.performClick()
        // The always-true condition makes await a settle step between the click and the caller's
        // checks.
        await { true }
    }

    private fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * Dialogs opened from Settings live in the nav host fragment's child fragment manager, not in
     * the activity's own.
     */
    private fun FragmentActivity.dialogs() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>()

    private fun openMenu(): Activity {
        val main = AppServers.launchMain()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_menu
        await { main.texts().contains("Forums") }
        // Drains every intent recorded during launch, so later started() calls return only the
        // launches caused by taps in the test.
        while (main.started() != null) Unit
        return main
    }

    @Test
    fun menuOpensTheOfferAchievementsHelpSyncSettingsForumsAndSocialLinks() {
        val main = openMenu()
        // The expected list fixes both which rows show and their order; the premium label comes
        // from resources, while the other labels are literal English.
        assertEquals(listOf(main.getString(R.string.go_premium), "Achievements", "Help", "Sync subscription", "Settings", "Forums"),
            RunspaceStart.visibleTexts(main.list()))

        main.tap(main.getString(R.string.go_premium))
        assertEquals(SubscriptionActivity::class.java.name, main.started()!!.component!!.className)
        main.tap("Achievements")
        val achievements = main.started()!!
        assertEquals(AchievementsActivity::class.java.name, achievements.component!!.className)
        // Builds the achievements screen from the recorded intent; the assertion expects its
        // no-internet alert not to be the latest dialog, and it also passes when no dialog was
        // shown (null).
        Robolectric.buildActivity(AchievementsActivity::class.java, achievements).setup(); await { true }
        assertNotEquals(main.getString(com.cytelix.achievements.R.string.achievements_no_internet_message),
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message })
        main.tap("Help")
        assertEquals(FaqActivity::class.java.name, main.started()!!.component!!.className)
        main.tap("Forums")
        assertEquals(ForumActivity::class.java.name, main.started()!!.component!!.className)
        // The expected data URI for the Twitter logo; the browser activity registered next gives
        // an https VIEW intent a handler.
        val twitter = Intent(Intent.ACTION_VIEW, Uri.parse(SettingsViewModel.CYTELIX_FITNESS_TWITTER_URL))
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(main.packageManager).addActivityIfNotPresent(browser)
        shadowOf(main.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        main.findViewById<View>(R.id.twitterLogo).performClick()
        await { true }
        @Suppress("DEPRECATION")
        assertEquals(twitter.data, main.started()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)

        main.tap("Sync subscription")
        assertEquals(main.getString(R.string.text_alert_synchronize_shared_subscriptions),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // Dismissed so that later dialog lookups start with none open.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        main.tap("Settings")
        await { main.texts().contains("Vibrate") }
    }

    @Test
    fun settingsFlipSwitchesAndOpenConsentDisclaimerAndRestore() {
        // Set before openMenu so the settings screen is built for an EU user, the case in which
        // the Consent management row is expected.
        AppServers.euUser = true
        val main = openMenu() as FragmentActivity
        main.tap("Settings")
        await { main.texts().contains("Consent management") }
        // With no subscription, the Cancel subscription row is expected to be hidden.
        assertFalse(main.texts().contains("Cancel subscription"))

        val userSettings = GlobalContext.get().get<UserSettings>()
        val vibration = userSettings.isVibrationAllowed
        // The switch is found through the parent of the Vibrate label, so the label and swButton
        // must share that direct parent.
        val row = main.findText("Vibrate")!!.parent as View
        row.findViewById<CompoundButton>(R.id.swButton).toggle()
        await { true }
        // Toggling the switch is expected to flip UserSettings.isVibrationAllowed, whatever its
        // starting value.
        assertNotEquals(vibration, userSettings.isVibrationAllowed)

        main.tap("Consent management")
        await { main.dialogs().any { it is ConsentManagementDialogFragment } }
        // Dismisses every open dialog so that the next row lookup and tap happen with none
        // showing.
        main.dialogs().forEach { it.dismiss() }
        main.tap("Legal Disclaimer")
        await { main.dialogs().any { it is LegalDisclaimerFragment } }
        main.dialogs().forEach { it.dismiss() }

        main.tap("Restore purchases")
        // Awaited until the alert is showing; its message is then expected to report no active
        // subscription, and the subscription flag stays false.
        await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.alert_no_active_subscription),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(userSettings.isSubscriptionActivated)
    }

    @Test
    fun anEuCheckAnswerWithoutItsFieldCountsAsEu() {
        // An empty JSON object as the EU check answer has no field to read, and checkIfEuUser is
        // expected to treat it as an EU user.
        AppServers.euCheck = "{}"
        var eu: Boolean? = null
        checkIfEuUser { eu = it }
        // eu starts as null and the await holds until the callback has set it.
        await { eu != null }
        assertEquals(true, eu)
    }
}
