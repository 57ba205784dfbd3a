/*
 * Holds the library's SubscriptionConfig once it is assigned and reports readiness through
 * ComponentInitializerChecker.
 */
package com.cytelix.subscription

import com.cytelix.subscription.core.ComponentInitializerChecker
import com.cytelix.subscription.promotions.AvailableProductFetcher

internal object ConfigDataHolder : ComponentInitializerChecker {
    lateinit var config: SubscriptionConfig

    override fun isInitialized(): Boolean {
        return this::config.isInitialized
    }

    /**
     * Null until config is set; after that the promotions entry must be a SubscriptionPromotions,
     * or the cast throws.
     */
    val availableProductFetcher: AvailableProductFetcher?
        get() = if (this::config.isInitialized) {
            (config.features[Feature.SUBSCRIPTION_PROMOTIONS] as FeatureValue.SubscriptionPromotions).availableProductFetcher
        } else {
            null
        }
}
