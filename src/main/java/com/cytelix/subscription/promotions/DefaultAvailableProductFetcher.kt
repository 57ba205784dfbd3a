/*
 * Filters a fixed product list down to the products that have an active period containing the
 * current time.
 */
package com.cytelix.subscription.promotions

import com.cytelix.subscription.core.getCalendar
import com.cytelix.subscription.core.isInRange
import java.util.Calendar

open class DefaultAvailableProductFetcher(private val list: List<SubsConfigData>) :
    AvailableProductFetcher {

    override fun getAvailableProducts(): List<SubsConfigData> {
        val products = mutableListOf<SubsConfigData>()
        // A product is added once for each of its periods that matches, so it can appear more than
        // once in the result.
        list.forEach {
            it.activePeriods.forEach { activePeriod ->
                val startCalendar = getCalendar(activePeriod.startDate)
                val endCalendar = getCalendar(activePeriod.endDate)
                // "Now" is taken anew for each period, inside the loop.
                val currentCalendar = Calendar.getInstance()

                if (currentCalendar.isInRange(startCalendar, endCalendar)) {
                    products += it
                }
            }
        }
        return products
    }
}
