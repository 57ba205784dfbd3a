/*
 * Drives the SubscriptionActivity paywall. When opened for a result from the music button, a tap
 * on the three-month plan finishes it only once a purchase exists, and the result brings up the
 * confirmation dialog on MainActivity. Restoring with nothing bought shows an alert and keeps the
 * paywall open.
 */
package com.cytelix.runspace.subscription

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.cytelix.runspace.R
import com.cytelix.runspace.subscription.confirmation.SubscriptionConfirmationDialogFragment
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.await
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest : AppTest() {

    @After fun stop() {
        // Clears recorded purchases so one test's purchase does not carry into the next.
        BillingClient.clearPurchases()
    }

    @Test
    fun musicOpensThePaywallWhichBuysOnlyAPaidPlanThenConfirms() {
        val main = AppServers.launchMain()
        main.findViewById<View>(R.id.ivMusic).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SubscriptionActivity::class.java.name, request.intent.component!!.className)
        // The paywall is built from the same intent, since Robolectric only records the start.
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java, request.intent).setup().get()
        val threeMonths = paywall.findViewById<View>(R.id.threeMonthsSubscriptionLayout)
        // Prices load in the background; an empty price means the plans are not ready for a tap
        // yet.
        await { threeMonths.findViewById<TextView>(R.id.subscriptionPrice).text.isNotEmpty() }

        threeMonths.performClick()
        // With nothing bought, the tap ends when the progress bar hides and the paywall stays
        // open.
        await { paywall.findViewById<View>(R.id.progressBar).visibility != View.VISIBLE }
        assertFalse(paywall.isFinishing)

        BillingClient.recordPurchase("standard_unlock_zen3_months_14_99", "token-1")
        threeMonths.performClick()
        await { paywall.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        // Hands the result back to MainActivity as the system would.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        await { main.supportFragmentManager.fragments.any { it is SubscriptionConfirmationDialogFragment } }
    }

    @Test
    fun restoringWithNothingBoughtSaysSoAndKeepsThePaywall() {
        val paywall = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        paywall.findViewById<View>(R.id.restorePurchasesTextView).performClick()
        await { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(paywall.getString(R.string.alert_no_active_subscription),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertFalse(paywall.isFinishing)
    }
}
