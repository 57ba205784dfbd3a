/*
 * Tests FirebaseNotificationMessagingService. A new token is expected to leave the topic set
 * holding exactly one topic, chosen by the subscription state. A received notification message is
 * expected to post a system notification unless notifications are off. topics is
 * FirebaseMessaging's topic set; it is read after each call and cleared after each test.
 */
package com.cytelix.runspace.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.testservers.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : AppTest() {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val topics = FirebaseMessaging.getInstance().topics

    @After fun stop() {
        // Clearing the topic set after each test keeps one test's topics out of the next test.
        topics.clear()
    }

    @Test
    fun newTokenJoinsTheUserGroupTopicAndAMessageIsShown() {
        val service = Robolectric.setupService(FirebaseNotificationMessagingService::class.java)
        service.onNewToken("token-1")
        // Without a subscription, the set is expected to hold only NEW_USER.
        assertEquals(setOf(NotificationUtils.NEW_USER), topics)

        GlobalContext.get().get<UserSettings>().isSubscriptionActivated = true
        service.onNewToken("token-2")
        // After the subscription flag is set, a new token is expected to leave only
        // SUBSCRIBED_USER, so NEW_USER is dropped as well.
        assertEquals(setOf(NotificationUtils.SUBSCRIBED_USER), topics)

        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Time for a run")))
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The message body is expected in the text extra of the single posted notification.
        assertEquals("Time for a run", shown.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun messagesAreDroppedWhileNotificationsAreOff() {
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // With the app's notifications off, the message is expected to post nothing.
        manager.setNotificationsEnabled(false)
        Robolectric.setupService(FirebaseNotificationMessagingService::class.java)
            .onMessageReceived(RemoteMessage(RemoteMessage.Notification("Time for a run")))
        assertEquals(0, manager.allNotifications.size)
    }
}
