/*
 * Marks a rest day by its source string and its week and day numbers.
 */
package com.cytelix.achievements.domain.entities

data class RestDay(
    val source: String,
    val week: Int,
    val day: Int
)
