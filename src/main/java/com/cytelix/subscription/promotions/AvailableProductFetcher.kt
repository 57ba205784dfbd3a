/*
 * Contract for returning the subscription configurations that are currently offered.
 */
package com.cytelix.subscription.promotions

interface AvailableProductFetcher {
    fun getAvailableProducts(): List<SubsConfigData>
}
