/*
 * Schedules the app's reminder alarms: a daily mindfulness break, a daily positive affirmation and
 * weekly runspace reminders on the days the user marked active, each firing a broadcast to
 * ReminderNotificationReceiver. createReminder is the single entry point and reads every on/off
 * flag, time string and day list from the injected UserSettings. Each reminder is turned into a
 * Calendar from a 12-hour time string and moved into the future. It is then set as a one-shot
 * RTC_WAKEUP alarm whose PendingIntent carries an identifier in the REMINDER_TYPE extra.
 */
package com.cytelix.runspace.settings.reminders.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.GsonBuilder
import com.cytelix.runspace.R
import com.cytelix.runspace.notification.NotificationPermissionManager
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.reminders.presentation.runspaceworkoutalarm.DayOfWeek
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ReminderManager(
    val context: Context
) : KoinComponent {

    /**
     * The NOTIFICATION_ID values serve as the PendingIntent request code, the REMINDER_TYPE extra
     * the receiver switches on, and the posted notification id.
     */
    companion object {
        const val REMINDER_TYPE = "REMINDER_TYPE"
        const val NOTIFICATION_ID_MINDFULNESS_BREAK = 10
        const val NOTIFICATION_ID_POSITIVE_AFFIRMATION = 11
        const val NOTIFICATION_ID_RUNSPACE_REMINDER = 12

        const val NUMBER_OF_DAYS = 1
    }

    private val userSettings: UserSettings by inject()

    private val alarmManager: AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Does nothing when notifications are disabled. Otherwise each call re-arms every allowed
     * reminder, which is how the one-shot alarms repeat: the receiver calls this again after it
     * shows a notification.
     */
    fun createReminder() {
        if (!NotificationPermissionManager.isNotificationEnabled(context)) {
            return
        }

        Timber.i("Creating daily mindfulness break reminder...")
        createDailyReminder(
            NOTIFICATION_ID_MINDFULNESS_BREAK,
            userSettings.isMindfulnessReminderAllowed,
            userSettings.getMindfulnessReminderTime()
        )

        Timber.i("Creating daily positive affirmation reminder...")
        createDailyReminder(
            NOTIFICATION_ID_POSITIVE_AFFIRMATION,
            userSettings.isPositiveAffirmationReminderAllowed,
            userSettings.getPositiveAffirmationReminderTime()
        )

        Timber.i("Creating runspace reminders...")
        createRunspaceReminder()
    }

    private fun createDailyReminder(
        notificationId: Int,
        isReminderAllowed: Boolean,
        reminderTime: String?
    ) {
        if (!isReminderAllowed) {
            return
        }

        val pendingIntent = createPendingIntent(notificationId)
        val calendar = setUpCalendar(reminderTime)

        Timber.i("Setting daily reminder with following id %s", notificationId)
        sendReminder(pendingIntent, getDailyReminderTimesInMillis(calendar))
    }

    /**
     * For example, if the reminder resolves to 08:00 today and it is now 09:00, the alarm is set
     * for 08:00 tomorrow. A time equal to now is kept as is.
     */
    private fun getDailyReminderTimesInMillis(calendar: Calendar): Long {
        // if reminder time has passed add 24 hours
        return if (calendar.timeInMillis < System.currentTimeMillis()) {
            calendar.timeInMillis + TimeUnit.DAYS.toMillis(NUMBER_OF_DAYS.toLong())
        } else calendar.timeInMillis
    }

    private fun createRunspaceReminder() {
        if (!userSettings.isRunspaceReminderAllowed) {
            return
        }

        val runspaceReminderTime = userSettings.getRunspaceReminderTime()
        val gson = GsonBuilder().create()
        // The stored value is a JSON array of DayOfWeek. A null value schedules nothing, and
        // inactive days are dropped before scheduling.
        val daysOfWeeks = userSettings.runspaceReminderDays?.let {
            gson.fromJson(
                it,
                Array<DayOfWeek>::class.java
            )
                .toList()
                .filter { day -> day.active }
        }
        daysOfWeeks?.forEach { week ->
            val calendar = setUpCalendar(runspaceReminderTime)
            // Moves the calendar to the given day within the current week. If today is Wednesday
            // and the day is Monday, that Monday is past, so 7 days are added to reach next
            // Monday.
            calendar[Calendar.DAY_OF_WEEK] = week.title.value
            if (calendar.timeInMillis < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 7)
            }
            // The day value is both request code and REMINDER_TYPE extra, so each active day keeps
            // its own alarm. The receiver routes any value other than 10 or 11 to the runspace
            // notification.
            val pendingIntent = createPendingIntent(week.title.value)

            Timber.i("Setting runspace reminder with following id %s", week.title.value)
            sendReminder(pendingIntent, calendar.timeInMillis)
        }
    }

    /**
     * AlarmManager.set fires once and may be deferred by the system. Reusing an equal
     * PendingIntent replaces the earlier alarm instead of adding another.
     */
    private fun sendReminder(pendingIntent: PendingIntent, time: Long) {
        Timber.i("Setting reminder alarm to following time %s", time)
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
    }

    /**
     * Identical intents with the same request code resolve to the same PendingIntent.
     * FLAG_UPDATE_CURRENT refreshes its extras, so rescheduling overwrites rather than duplicates.
     */
    private fun createPendingIntent(identifier: Int): PendingIntent {
        val intent = Intent(context, ReminderNotificationReceiver::class.java)
        intent.putExtra(REMINDER_TYPE, identifier)
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        return PendingIntent.getBroadcast(
            context,
            identifier,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or pendingFlags
        )
    }

    private fun setUpCalendar(time: String?): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val (hourValue, minuteValue, timeDuration) = parseTime(time)

        // Calendar.HOUR is the 0–11 hour of the half day, which is why parseTime turns 12 into 0.
        calendar[Calendar.HOUR] = hourValue
        calendar[Calendar.MINUTE] = minuteValue
        calendar[Calendar.SECOND] = 0
        // Any marker other than the localized AM string, including null, selects PM. A null time
        // therefore becomes 12:00 PM today.
        calendar[Calendar.AM_PM] =
            if (timeDuration != context.getString(R.string.time_am)) Calendar.PM else Calendar.AM

        return calendar
    }

    /**
     * Expects "h:mm marker" with one space. For example, "12:30 PM" yields (0, 30, "PM") and "7:05
     * AM" yields (7, 5, "AM"). A non-null string lacking either separator makes get(1) throw.
     */
    private fun parseTime(time: String?): Triple<Int, Int, String?> {
        val splitTime = time?.split(" ")
        val splitValue = splitTime?.get(0)?.split(":")
        val hour = splitValue?.get(0)?.toInt()
        val hourValue = if (hour == 12 || hour == null) 0 else hour
        val minuteValue = splitValue?.get(1)?.toInt() ?: 0
        val timeDuration = splitTime?.get(1)
        return Triple(hourValue, minuteValue, timeDuration)
    }
}
