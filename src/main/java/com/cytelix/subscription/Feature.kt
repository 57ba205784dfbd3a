package com.cytelix.subscription

/**
 * List of all features supported by the library.
 * */
enum class Feature {
    SUBSCRIPTION_SHARING,
    /**
     * Maps to FeatureValue.SubscriptionPromotions in the config's features map.
     */
    SUBSCRIPTION_PROMOTIONS,
}
