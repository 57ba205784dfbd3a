/*
 * Groups day entries under one month and year, both kept as strings.
 */
package com.cytelix.runspace.history.domain.entities

data class MonthRunningProgramHistory(
    val month: String,
    val year: String,
    val programs: ArrayList<DayRunningProgramHistory>
)
