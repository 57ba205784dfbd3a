/*
 * One weekday marker: the letter shown and whether that day counts as completed.
 */
package com.cytelix.runspace.runtracking.finish

data class DayOfWeek(val title: Char, val active: Boolean)
