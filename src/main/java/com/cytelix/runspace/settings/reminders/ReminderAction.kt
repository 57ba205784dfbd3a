/*
 * Lists the three reminder kinds that reminder rows are tagged with.
 */
package com.cytelix.runspace.settings.reminders

enum class ReminderAction {
    RUNSPACE_ALARM,
    DAILY_MINDFULNESS_BREAK,
    DAILY_POSITIVE_AFFIRMATIONS
}
