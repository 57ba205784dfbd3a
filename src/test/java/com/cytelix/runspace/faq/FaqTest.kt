/*
 * Opens the FAQ and forum screens through IntentNavigator from the main activity, and follow turns
 * each recorded intent into a built activity. The FAQ list is expected to show nine entries. A
 * search typed in a different case should narrow it to one entry, and clearing the search should
 * bring back all nine. The support link is expected to send a mail intent addressed to
 * feedback_mail, and the forum screen's WebView is expected to load the forum page.
 */
package com.cytelix.runspace.faq

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.settings.forum.ForumActivity
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaqTest : AppTest() {

    /**
     * Robolectric only records the start, so follow takes the next intent started from from,
     * builds and sets up an activity of type with it, and then calls idle().
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get().also { idle() }

    @Test
    fun faqListsTheAssetPostsSearchesThemAndMailsSupportAndTheForumOpensItsPage() {
        val main = AppServers.launchMain()
        IntentNavigator.goToFaqActivity(main)
        val faq = follow(main, FaqActivity::class.java)
        val list = faq.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(9, list.adapter!!.itemCount)

        // "rest DAY" matches "What is a rest day?" only when the search ignores case.
        faq.findViewById<SearchView>(R.id.searchView).setQuery("rest DAY", false); idle()
        assertEquals(1, list.adapter!!.itemCount)
        // Measure and layout give the RecyclerView a 480x800 size so it binds a holder for
        // position 0; without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        assertEquals("What is a rest day?", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
        faq.findViewById<SearchView>(R.id.searchView).setQuery("", false); idle()
        assertEquals(9, list.adapter!!.itemCount)

        // A mail activity with a SENDTO mailto filter gives the support mail intent something to
        // resolve to.
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(faq.packageManager).addActivityIfNotPresent(mail)
        shadowOf(faq.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        faq.findViewById<TextView>(R.id.tvEmailSupport).performClick()
        // The started intent wraps the mail intent in EXTRA_INTENT, and single() expects exactly
        // one recipient.
        val sent = shadowOf(faq).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(faq.getString(R.string.feedback_mail), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        IntentNavigator.goToForumActivity(main)
        val forum = follow(main, ForumActivity::class.java)
        // The forum page address is expected as the WebView's last loaded URL.
        assertEquals("https://forums.example", shadowOf(forum.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
