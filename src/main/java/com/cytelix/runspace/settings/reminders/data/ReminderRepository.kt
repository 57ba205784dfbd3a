/*
 * Builds the reminder rows from string resources and stored user settings. getReminderItems always
 * returns three entries in a fixed order: mindfulness break, positive affirmations, then the
 * workout alarm. Each entry's time comes from a private helper that checks the matching allow flag
 * in UserSettings and then reads the stored time. UserSettings is injected lazily by Koin on first
 * use rather than passed in through the constructor.
 */
package com.cytelix.runspace.settings.reminders.data

import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.reminders.ReminderAction
import com.cytelix.runspace.settings.reminders.ReminderData

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReminderRepository(
    private val resourceProvider: ResourceProvider
) : IRemindersRepository, KoinComponent {

    /**
     * Resolved through Koin on first access, so a missing definition only fails once
     * getReminderItems runs.
     */
    private val userSettings: UserSettings by inject()

    override fun getReminderItems(): List<ReminderData> {
        val list = mutableListOf<ReminderData>()

        // Insertion order here is the order callers receive, so the runspace alarm comes last even
        // though the enum lists it first.
        list.add(
            ReminderData(
                R.drawable.ic_hinduist_yoga_position_reminders,
                resourceProvider.getString(R.string.daily_mindfulness_break),
                ReminderAction.DAILY_MINDFULNESS_BREAK,
                getMindfulnessAlarm()
            )
        )

        list.add(
            ReminderData(
                R.drawable.ic_positive_affirmation,
                resourceProvider.getString(R.string.daily_positive_affirmations),
                ReminderAction.DAILY_POSITIVE_AFFIRMATIONS,
                getPositiveAffirmationAlarm()
            )
        )

        list.add(
            ReminderData(
                R.drawable.ic_runspace_alarm,
                resourceProvider.getString(R.string.runspace_workout_alarm),
                ReminderAction.RUNSPACE_ALARM,
                getRunspaceAlarm()
            )
        )

        return list
    }

    // An empty time means the reminder is off or has no time set.
    private fun getRunspaceAlarm(): String {
        // The allow flag is checked before the stored time, so a disabled reminder shows no time
        // even when one was saved.
        if (!userSettings.isRunspaceReminderAllowed) return ""

        return userSettings.getRunspaceReminderTime() ?: ""
    }

    private fun getPositiveAffirmationAlarm(): String {
        if (!userSettings.isPositiveAffirmationReminderAllowed) return ""

        return userSettings.getPositiveAffirmationReminderTime() ?: ""
    }

    private fun getMindfulnessAlarm(): String {
        if (!userSettings.isMindfulnessReminderAllowed) return ""

        return userSettings.getMindfulnessReminderTime() ?: ""
    }
}
