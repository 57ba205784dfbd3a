/*
 * Exercises the reminder settings. Two tests turn a reminder on from its own screen, reached
 * through the menu as a user would, and check the alarms AlarmManager then holds. The third sets
 * UserSettings directly, calls ReminderManager.createReminder and checks each alarm's time and
 * day. Alarms are fired or read through Robolectric's shadow AlarmManager, and notifications are
 * found in the shadow NotificationManager by their title.
 */
package com.cytelix.runspace.settings.reminders

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.idle
import com.google.gson.Gson
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.reminders.notification.ReminderManager
import com.cytelix.runspace.settings.reminders.notification.ReminderNotificationReceiver
import com.cytelix.runspace.settings.reminders.presentation.runspaceworkoutalarm.DayOfWeek
import com.cytelix.runspace.settings.reminders.presentation.runspaceworkoutalarm.WeekDays
import android.content.Intent
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemindersTest : AppTest() {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Menu -> Settings -> Calm reminders, as a user reaches the reminders list. */
    private fun openReminders(): MainActivity {
        val main = AppServers.launchMain()
        // Selecting the menu tab and idling lets its screen exist before openSettingsFragment is
        // called; each later open is idled for the same reason.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_menu
        idle()
        main.openSettingsFragment(); idle()
        main.openRemindersFragment(); idle()
        return main
    }

    @Test
    fun mindfulnessReminderTurnedOnFromItsScreenFiresItsNotification() {
        val main = openReminders()
        val list = main.findViewById<RecyclerView>(R.id.reminderTypesList)
        // There are three reminder types; position 0 is the mindfulness break, as the notification
        // title checked below shows.
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        main.findViewById<CompoundButton>(R.id.switchAlarm).isChecked = true
        // The alarm is looked for only after leaving the screen with the switch on.
        main.goBack(); idle()

        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // Sending the alarm's PendingIntent plays its firing, and idling delivers the broadcast
        // that posts the notification.
        alarm.operation!!.send(); idle()
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(shown.any { it.extras.getString(Notification.EXTRA_TITLE) == context.getString(R.string.daily_mindfulness_break) })
    }

    @Test
    fun workoutAlarmDaysChosenOnItsScreenGetTheAlarms() {
        val main = openReminders()
        // Position 2 opens the workout alarm screen.
        main.findViewById<RecyclerView>(R.id.reminderTypesList).findViewHolderForAdapterPosition(2)!!.itemView.performClick(); idle()
        val days = main.findViewById<RecyclerView>(R.id.rvDaysOfWeek)
        assertEquals(7, days.childCount)
        // Sunday first: Tuesday off, Saturday on, next to the default Tuesday-Thursday.
        listOf(2, 6).forEach { days.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        main.findViewById<CompoundButton>(R.id.switchAlarm).isChecked = true
        main.goBack(); idle()

        val alarmDays = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.map {
            // Maps each alarm's trigger time to its weekday, one alarm per active day.
            Calendar.getInstance().apply { timeInMillis = it.triggerAtMs }[Calendar.DAY_OF_WEEK] }
        // The default Tuesday to Thursday, minus Tuesday, plus Saturday.
        assertEquals(listOf(Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.SATURDAY), alarmDays.sorted())
    }

    @Test
    fun alarmsFallOnTheChosenTimeAndActiveWeekdaysAheadAndAnAlarmOfATurnedOffReminderShowsNothing() {
        val settings = GlobalContext.get().get<UserSettings>()
        settings.flipMindfulnessReminderAllowed()
        // The times are 12-hour strings: 07:30 PM is 19:30 and 12:15 AM is 00:15, as asserted
        // below.
        settings.setMindfulnessReminderTime("07:30 PM")
        settings.flipRunspaceReminderAllowed()
        settings.setRunspaceReminderTime("12:15 AM")
        // Monday and Friday are active and Sunday is listed but off, so no alarm falls on Sunday.
        settings.runspaceReminderDays = Gson().toJson(listOf(
            DayOfWeek(WeekDays.MONDAY, "M", true), DayOfWeek(WeekDays.FRIDAY, "F", true), DayOfWeek(WeekDays.SUNDAY, "S", false)))
        GlobalContext.get().get<ReminderManager>().createReminder()

        val now = System.currentTimeMillis()
        // Keys each alarm by its intent's REMINDER_TYPE extra: the mindfulness id for the daily
        // alarm, and for workout alarms the Calendar weekday they fire on.
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.associate { alarm ->
            shadowOf(alarm.operation).savedIntent.getIntExtra(ReminderManager.REMINDER_TYPE, 0) to
                Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        }
        assertEquals(setOf(ReminderManager.NOTIFICATION_ID_MINDFULNESS_BREAK, Calendar.MONDAY, Calendar.FRIDAY), alarms.keys)
        alarms.forEach { (type, at) ->
            val mindfulness = type == ReminderManager.NOTIFICATION_ID_MINDFULNESS_BREAK
            assertEquals(if (mindfulness) 19 to 30 else 0 to 15, at[Calendar.HOUR_OF_DAY] to at[Calendar.MINUTE])
            if (!mindfulness) assertEquals(type, at[Calendar.DAY_OF_WEEK])
            // Each alarm lies ahead: the daily one within a day, the weekly ones within seven
            // days.
            assertTrue(at.timeInMillis > now && at.timeInMillis <= now + TimeUnit.DAYS.toMillis(if (mindfulness) 1 else 7))
        }

        val affirmation = Intent(context, ReminderNotificationReceiver::class.java)
            .putExtra(ReminderManager.REMINDER_TYPE, ReminderManager.NOTIFICATION_ID_POSITIVE_AFFIRMATION)
        // The receiver is called directly with the affirmation type, a reminder not turned on
        // here, and must post nothing.
        ReminderNotificationReceiver().onReceive(context, affirmation)
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.none {
            it.extras.getString(Notification.EXTRA_TITLE) == context.getString(R.string.daily_positive_affirmations) })
    }
}
