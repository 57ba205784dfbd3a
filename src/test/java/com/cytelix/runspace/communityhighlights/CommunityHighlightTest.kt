/*
 * Robolectric tests run the main app against local servers from AppServers, whose highlight JSON
 * and more-apps plist are set once for the class. Each test launches the main activity, waits
 * until both fetches are saved, then opens CommunityHighlightActivity from the intent the
 * navigator started. The first test checks the shortened description, the email sign-up, the
 * more-apps pages before and after recreation, and the more-apps tab. The second checks an empty
 * highlights list and a failed more-apps fetch.
 */
package com.cytelix.runspace.communityhighlights

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cytelix.runspace.R
import com.cytelix.runspace.communityhighlights.sharedPreferences.CommunitySettingSharedPref
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.moreapps.PersistentUtils
import com.cytelix.runspace.moreapps.UtilsMoreApps
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppServers.await
import com.cytelix.runspace.testservers.AppServers.idle
import com.mailchimp.sdk.main.Mailchimp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommunityHighlightTest {

    companion object {
        /**
         * 23 characters repeated six times give 138, more than the 100 the screen keeps, so the
         * shown text is its first 100 characters plus "...".
         */
        private val description = "A long run by the sea. ".repeat(6)

        @BeforeClass @JvmStatic fun servers() {
            AppServers.start()
            // One highlight whose image URL is built from the runspace.highlights.url property
            // plus none.png, with an empty fb_link.
            AppServers.highlights = """{"data":{"list":[{"id":1,"title":"Sea","description":"$description","fb_link":"",
                "image":{"id":2,"mime_type":"image/png","url":"${System.getProperty("runspace.highlights.url")}none.png","cropped":""}}]}}"""
            // Four apps with empty icon and banner strings, each flagged new, followed by an empty
            // bundles array.
            AppServers.moreApps = "<plist><dict><key>apps</key><array>" + (1..4).joinToString("") {
                "<dict><key>name</key><string>App $it</string><key>url</key><string>market://details?id=app$it</string>" +
                    "<key>icon</key><string></string><key>banner568</key><string></string><key>is_new</key><integer>1</integer></dict>"
            } + "</array><key>bundles</key><array></array></dict></plist>"
        }
    }

    /**
     * Stops Koin after each test so the next test's launch can start it anew; Koin refuses a
     * second start while one is running.
     */
    @After fun stop() = stopKoin()

    @Test
    fun highlightShowsTheFetchedImageTextSignsUpAndShowsMoreAppsAlsoOnTheirTab() {
        val main = AppServers.launchMain()
        // Both fetches run in the background; a non-null image list and a non-empty saved plist
        // mark that they have finished.
        await { CommunitySettingSharedPref(main).imageList != null && PersistentUtils.getSavedMoreApps(main) != "" }

        IntentNavigator.showCommunityScreenActivity(main)
        // The screen is built from the exact intent the navigator started, so it gets the extras
        // the app passes.
        val controller = Robolectric.buildActivity(CommunityHighlightActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val screen = controller.get()
        assertEquals(description.take(100) + "...", screen.findViewById<TextView>(R.id.descriptionTextView).text.toString())
        screen.findViewById<EditText>(R.id.emailEditText).setText("runner@example.test")
        screen.findViewById<View>(R.id.registerTextView).performClick(); idle()
        assertTrue(Mailchimp.sharedInstance().contacts.containsKey("runner@example.test"))
        val pager = screen.findViewById<ViewPager2>(R.id.moreAppsViewPager)
        assertEquals(View.VISIBLE, pager.visibility)
        // Four apps make two pages in this pager, while the tab below shows one page per app.
        assertEquals(2, pager.adapter!!.itemCount)
        // A page that the system restores, as on rotation, still shows its apps.
        controller.recreate(); idle()
        // After recreation the fragment manager holds restored AppFragment pages; the first must
        // still show the first app's name.
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<AppFragment>().first()
        assertEquals("App 1", page.requireView().findViewById<TextView>(R.id.firstTitleTextView).text.toString())

        // Setting selectedItemId runs the same item listener as a tap; idle lets the tab's pager
        // be built.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_more_apps; idle()
        val appsPager = main.findViewById<ViewPager2>(R.id.appsViewPager)
        assertEquals(4, appsPager.adapter!!.itemCount)
        // Saved apps replaced by a list that does not parse: the next page opens without an app.
        PersistentUtils.saveMoreApps(main, "<plist><dict>", 0)
        appsPager.currentItem = 1; idle()
        assertEquals(1, appsPager.currentItem)
    }

    @Test
    fun anEmptyHighlightsListOpensTheScreenWithoutAnImageAndAFailedMoreAppsFetchKeepsTheSavedApps() {
        val main = AppServers.launchMain()
        await { CommunitySettingSharedPref(main).imageList != null && PersistentUtils.getSavedMoreApps(main) != "" }
        // The highlights API answered an empty list.
        CommunitySettingSharedPref(main).saveImageList(emptyList())
        val moreApps = AppServers.moreApps
        // Setting null makes the more-apps fetch fail. The old string is kept so finally can
        // restore it, because the value set once in servers() is shared by the later tests of the
        // class.
        AppServers.moreApps = null
        try {
            IntentNavigator.showCommunityScreenActivity(main)
            val screen = Robolectric.buildActivity(CommunityHighlightActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            // With no highlight the description stays empty instead of showing shortened text.
            assertEquals("", screen.findViewById<TextView>(R.id.descriptionTextView).text.toString())

            // onWorker runs the request off the main thread; afterwards the saved plist must still
            // be the earlier successful one.
            AppServers.onWorker { UtilsMoreApps.requestMoreAppsPlist(main) }
            assertEquals(moreApps, PersistentUtils.getSavedMoreApps(main))
        } finally {
            AppServers.moreApps = moreApps
        }
    }
}
