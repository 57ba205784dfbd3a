package com.cytelix.runspace.settings.reminders.presentation.runspaceworkoutalarm

import java.util.Calendar

/**
 * value is the day's Calendar.DAY_OF_WEEK.
 */
enum class WeekDays(val value: Int) {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY)
}
