/*
 * Holds a yearly window as 1-based month and day bounds, without a year.
 */
package com.cytelix.subscription.promotions

data class ActivePeriod(
    val startMonth: Int,
    val startDay: Int,
    val endMonth: Int,
    val endDay: Int
)
