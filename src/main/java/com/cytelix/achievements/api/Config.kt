/*
 * Holds the settings the achievements module is given: an app source, a client, a Google login
 * client id, visual settings and a feature map. The nested builder takes the three required values
 * up front, leaves the rest optional, and build puts them into a Config.
 */
package com.cytelix.achievements.api

import com.cytelix.achievements.domain.entities.Workout

data class Config(
    val appSource: AppSource,
    val client: BaseAchievementClient<out Workout>,
    val googleLoginClientId: String,
    val visualSettings: VisualSettings,
    val features: Map<Feature, FeatureValue>,
) {

    class Builder(
        private val appSource: AppSource,
        private val client: BaseAchievementClient<out Workout>,
        private val googleLoginClientId: String,
    ) {
        private var visualSettings = VisualSettings()
        /**
         * A feature that no setter has touched has no entry at all, and setting the same feature
         * twice keeps only the last value.
         */
        private var features = hashMapOf<Feature, FeatureValue>()

        /**
         * Each setter returns the builder itself through apply, so calls can be chained in any
         * order.
         */
        fun withVisualSettings(settings: VisualSettings) = apply { visualSettings = settings }
        fun enableInitialSyncFeature(value: Boolean = true) = apply {
            features[Feature.INITIAL_SYNC] = FeatureValue.Enabled(value)
        }

        fun enableResetFeature(value: Boolean = true) = apply {
            features[Feature.RESET_AND_SYNC] = FeatureValue.Enabled(value)
        }

        fun build() = Config(
            appSource,
            client,
            googleLoginClientId,
            visualSettings,
            features,
        )
    }


}
