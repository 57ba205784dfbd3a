/*
 * Collects per-app feature settings keyed by Feature. The nested Builder fills a HashMap, and
 * build passes that map with the app id to the internal constructor. Setting the same feature
 * twice replaces the earlier value.
 */
package com.cytelix.subscription

import com.cytelix.subscription.promotions.AvailableProductFetcher

import java.util.HashMap

data class SubscriptionConfig internal constructor(
    val appId: String,
    val features: Map<Feature, FeatureValue>
) {
    class Builder(private val appId: String) {
        private var features: HashMap<Feature, FeatureValue> = HashMap()

        fun withSubscriptionSharing(publisherConfig: PublisherConfig): Builder {
            features[Feature.SUBSCRIPTION_SHARING] =
                FeatureValue.SubscriptionSharing(publisherConfig)
            return this
        }

        /**
         * Calling this with no fetcher still turns the promotions feature on, stored with a null
         * fetcher.
         */
        fun enableSubscriptionHolidayPromotions(
            availableProductFetcher: AvailableProductFetcher? = null
        ): Builder {
            features[Feature.SUBSCRIPTION_PROMOTIONS] =
                FeatureValue.SubscriptionPromotions(availableProductFetcher)
            return this
        }

        fun build(): SubscriptionConfig =
            SubscriptionConfig(appId = appId, features = features)
    }
}
