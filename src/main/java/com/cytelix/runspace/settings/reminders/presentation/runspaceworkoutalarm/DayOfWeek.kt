/*
 * Holds one weekday, its one-letter label and a mutable active flag.
 */
package com.cytelix.runspace.settings.reminders.presentation.runspaceworkoutalarm

data class DayOfWeek(
    val title: WeekDays,
    val initial: String,
    var active: Boolean
)
