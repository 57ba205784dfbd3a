/*
 * Per-feature settings kept in the config's features map; promotions may omit its fetcher, while
 * sharing requires a PublisherConfig.
 */
package com.cytelix.subscription

import com.cytelix.subscription.promotions.AvailableProductFetcher

/**
 * Sealed class for all [Feature]'s values
 * **/
sealed class FeatureValue {
    data class SubscriptionPromotions(
        val availableProductFetcher: AvailableProductFetcher? = null,
    ) : FeatureValue()

    data class SubscriptionSharing(val publisherConfig: PublisherConfig) : FeatureValue()
}
