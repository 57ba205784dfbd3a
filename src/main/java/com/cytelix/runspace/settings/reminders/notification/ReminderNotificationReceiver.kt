/*
 * Handles the reminder alarms set by ReminderManager and turns each into a visible notification.
 * onReceive picks a branch from the REMINDER_TYPE extra. The branch re-checks that reminder's
 * setting and builds its title, message and channel into a ReminderDetails. showNotification then
 * builds and posts the notification with a tap action that opens SplashActivity. Because the
 * alarms fire only once, every posted notification ends by calling ReminderManager.createReminder,
 * which schedules the next occurrences. Nothing is posted, and nothing is rescheduled, when
 * notifications are disabled or the matching reminder has been switched off.
 */
package com.cytelix.runspace.settings.reminders.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cytelix.runspace.R
import com.cytelix.runspace.communityhighlights.facebookimages.FacebookImagesUtil
import com.cytelix.runspace.notification.NotificationPermissionManager
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.reminders.ReminderDetails
import com.cytelix.runspace.settings.reminders.notification.ReminderManager.Companion.NOTIFICATION_ID_MINDFULNESS_BREAK
import com.cytelix.runspace.settings.reminders.notification.ReminderManager.Companion.NOTIFICATION_ID_POSITIVE_AFFIRMATION
import com.cytelix.runspace.settings.reminders.notification.ReminderManager.Companion.NOTIFICATION_ID_RUNSPACE_REMINDER
import com.cytelix.runspace.settings.reminders.notification.ReminderManager.Companion.REMINDER_TYPE
import com.cytelix.runspace.splash.SplashActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ReminderNotificationReceiver : BroadcastReceiver(), KoinComponent {

    private val userSettings: UserSettings by inject()

    /**
     * Used only after a notification is posted, to arm the next round of alarms.
     */
    private val reminderManager: ReminderManager by inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (!NotificationPermissionManager.isNotificationEnabled(context)) {
            return
        }

        Timber.i("Reminder notification received...")
        // A missing extra reads as 0 and, like every runspace day value, falls through to the
        // runspace branch.
        when (intent.getIntExtra(REMINDER_TYPE, 0)) {
            NOTIFICATION_ID_MINDFULNESS_BREAK -> showMindfulnessBreakNotification(context)
            NOTIFICATION_ID_POSITIVE_AFFIRMATION -> showPositiveAffirmationNotification(context)
            else -> showRunspaceReminderNotification(context)
        }
    }

    private fun showMindfulnessBreakNotification(context: Context) {
        // The alarm may have been set before the user turned this reminder off. Returning here
        // also skips rescheduling, so no further alarm for it is created from this path.
        if (!userSettings.isMindfulnessReminderAllowed) {
            return
        }

        Timber.i("Showing notification reminder for mindfulness break...")
        val channelId = context.getString(R.string.mindfulness_break_notification_channel_id)
        val intent = createPendingIntent(context, NOTIFICATION_ID_MINDFULNESS_BREAK)
        val title = context.getString(R.string.daily_mindfulness_break)
        val message = context.getString(R.string.daily_mindfulness_break_notification_message)

        showNotification(
            context,
            intent,
            ReminderDetails(
                title,
                message,
                channelId = channelId
            ),
            NOTIFICATION_ID_MINDFULNESS_BREAK,
        )
    }

    private fun showPositiveAffirmationNotification(context: Context) {
        if (!userSettings.isPositiveAffirmationReminderAllowed) {
            return
        }

        Timber.i("Showing notification reminder for positive affirmation...")
        val channelId = context.getString(R.string.positive_affirmation_notification_channel_id)
        val intent = createPendingIntent(context, NOTIFICATION_ID_POSITIVE_AFFIRMATION)
        val randomImage = FacebookImagesUtil.getRandomImage(context)
        // Uses a random image's description as the affirmation text, falling back to the section
        // title when no image is returned or it has no description.
        val message =
            (randomImage?.description ?: context.getString(R.string.daily_positive_affirmations))

        val title = context.getString(R.string.daily_positive_affirmations)

        showNotification(
            context,
            intent,
            ReminderDetails(
                title,
                message,
                channelId = channelId
            ),
            NOTIFICATION_ID_POSITIVE_AFFIRMATION,
        )
    }

    private fun showRunspaceReminderNotification(context: Context) {
        if (!userSettings.isRunspaceReminderAllowed) {
            return
        }

        Timber.i("Showing notification for runspace reminder...")
        val channelId = context.getString(R.string.runspace_alarm_notification_channel_id)
        // All runspace days share one notification id, so a newer runspace notification replaces
        // one still showing.
        val intent = createPendingIntent(context, NOTIFICATION_ID_RUNSPACE_REMINDER)
        val title = context.getString(R.string.runspace_workout_alarm)
        val message = context.getString(R.string.runspace_alarm_notification_message)

        showNotification(
            context,
            intent,
            ReminderDetails(
                title,
                message,
                channelId = channelId
            ),
            NOTIFICATION_ID_RUNSPACE_REMINDER,
        )
    }

    private fun showNotification(
        context: Context,
        pendingIntent: PendingIntent,
        reminderDetails: ReminderDetails,
        notificationId: Int
    ) {
        val notificationBuilder =
            createNotificationBuilder(context, pendingIntent, reminderDetails)

        createNotification(
            context,
            notificationBuilder,
            reminderDetails.channelId,
            notificationId
        )
        // Must run after every posted notification. Without it the alarm that just fired would not
        // be set again and the reminder would stop recurring.
        reminderManager.createReminder()
    }

    /**
     * Every reminder opens the same SplashActivity intent. The distinct request code keeps one
     * PendingIntent per reminder type. CLEAR_TOP with SINGLE_TOP reuses a running splash instance
     * instead of stacking another.
     */
    private fun createPendingIntent(context: Context, notificationId: Int): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // From Android 12 a PendingIntent must declare its mutability, and this one never needs
        // its intent filled in.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        return PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or pendingFlags
        )
    }

    /**
     * BigTextStyle lets a long message be shown in full when expanded. Auto-cancel removes the
     * notification once it is tapped.
     */
    private fun createNotificationBuilder(
        context: Context,
        pendingIntent: PendingIntent,
        reminderDetails: ReminderDetails
    ) = NotificationCompat.Builder(context, reminderDetails.channelId)
        .setContentTitle(reminderDetails.title)
        .setContentText(reminderDetails.message)
        .setContentIntent(pendingIntent)
        .setSmallIcon(reminderDetails.iconId)
        .setWhen(System.currentTimeMillis())
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setAutoCancel(true)
        .setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(reminderDetails.message)
        )

    private fun createNotification(
        context: Context,
        notificationBuilder: NotificationCompat.Builder,
        channelId: String,
        notificationId: Int
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android 8 onward and must exist before posting. Creating an
        // existing id again does not duplicate it. All three channels get the same display name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    context.getString(R.string.app_name) + "_reminder",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // Posting with an id already on screen updates that notification in place rather than
        // adding a second one.
        notificationManager.notify(
            notificationId,
            notificationBuilder.build()
        )
    }
}
