/*
 * Receives Firebase Cloud Messaging callbacks and turns them into topic subscriptions and
 * on-screen notifications. When a new registration token arrives, it subscribes the device to one
 * audience topic, chosen from the user's subscription state. When a message arrives, the body is
 * shown only if notifications are enabled. sendNotification makes sure the channel exists, then
 * posts what createNotification builds on that same channel id. getPendingIntent supplies the tap
 * action that opens the splash screen.
 */
package com.cytelix.runspace.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cytelix.runspace.R
import com.cytelix.runspace.notification.NotificationUtils.NEW_USER
import com.cytelix.runspace.notification.NotificationUtils.SUBSCRIBED_USER
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.splash.SplashActivity
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import timber.log.Timber

class FirebaseNotificationMessagingService: FirebaseMessagingService(), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which here is the first token callback.
     */
    private val userSettings: UserSettings by inject()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.i("onNewToken(): $token")
        // Runs on every token refresh. subscribeToTopic also unsubscribes from the other two
        // audience topics, so the device ends up in only the topic picked here.
        if(userSettings.isSubscriptionActivated) {
            NotificationTopicManager.subscribeToTopic(SUBSCRIBED_USER)
        } else {
            NotificationTopicManager.subscribeToTopic(NEW_USER)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // When notifications are disabled the message is dropped without trace. Only a
        // notification payload with a non-null body is shown, so data-only messages are ignored,
        // and the payload title is replaced by the app name.
        if (NotificationPermissionManager.isNotificationEnabled(this)) {
            remoteMessage.notification?.body?.let {
                sendNotification(it)
            }
        }
    }

    private fun sendNotification(messageBody: String) {
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // (Android Oreo) and above:
        // All notifications must be assigned to a channel.
        // Notifications can be managed and deleted from a
        // channel. Notifications on the same channel share
        // the same behaviour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed on every message. An existing
            // channel keeps the importance and settings the user gave it; only its name is
            // refreshed.
            val notificationChannel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        // With the fixed id 0, each new message replaces the previous notification instead of
        // stacking beside it.
        mNotificationManager.notify(
            0,
            createNotification(messageBody)
        )
    }

    private fun createNotification(messageBody: String): Notification {
        val pendingIntent: PendingIntent = getPendingIntent()

        // The channel id must match the one registered in sendNotification, or Android 8+ will not
        // show the notification; older versions ignore it.
        return NotificationCompat.Builder(
            this,
            getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.mipmap.ic_launcher_runspace)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .build()
    }

    private fun getPendingIntent(): PendingIntent {
        // Set up an intent so that tapping the notifications returns to this app:
        val intent = Intent(this, SplashActivity::class.java)
        // If SplashActivity is already in the task, the activities above it are cleared rather
        // than stacked on a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // From Android 12 on, a PendingIntent must declare FLAG_IMMUTABLE or FLAG_MUTABLE.
        // FLAG_ONE_SHOT lets the tap fire only once.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or
                        PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT or
                        PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
