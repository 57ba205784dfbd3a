package com.cytelix.subscription.promotions

import java.util.Date

/**
 * An [ActivePeriod] placed in time: the product is available from startDate to endDate.
 */
data class ActivePeriodDate(
    val startDate: Date,
    val endDate: Date
)
