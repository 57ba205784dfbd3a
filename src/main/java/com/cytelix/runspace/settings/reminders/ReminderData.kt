/*
 * Holds one reminder row; an empty reminderTime means no time is shown.
 */
package com.cytelix.runspace.settings.reminders

data class ReminderData(
    val iconId: Int,
    val title: String,
    val action: ReminderAction,
    val reminderTime: String = "",
)
