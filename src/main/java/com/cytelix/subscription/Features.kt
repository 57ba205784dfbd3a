/*
 * Reports enabled features from ConfigDataHolder.config, which must be assigned before any call.
 */
package com.cytelix.subscription

internal fun isFeatureEnabled(feature: Feature): Boolean {
    val featureValue = ConfigDataHolder.config.features[feature]
    // Either FeatureValue kind counts; a missing key yields null, so false.
    return (featureValue is FeatureValue.SubscriptionSharing) ||
            (featureValue is FeatureValue.SubscriptionPromotions)
}

internal fun isSubscriptionSharingEnabled(): Boolean =
    isFeatureEnabled(Feature.SUBSCRIPTION_SHARING)

internal fun isSubscriptionPromotionsEnabled() =
    isFeatureEnabled(Feature.SUBSCRIPTION_PROMOTIONS)
