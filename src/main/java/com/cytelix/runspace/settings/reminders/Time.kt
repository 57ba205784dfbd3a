/*
 * Pairs a display string with the integer value it shows.
 */
package com.cytelix.runspace.settings.reminders

data class Time(
    val showValue: String,
    val value: Int,
)
