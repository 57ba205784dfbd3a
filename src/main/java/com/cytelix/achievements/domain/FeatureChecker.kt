/*
 * Reads feature flags from Achievements.config.features and exposes shortcut properties for the
 * reset-and-sync and initial-sync flags.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.Feature
import com.cytelix.achievements.api.FeatureValue

object FeatureChecker {

    fun isFeatureEnabled(feature: com.cytelix.achievements.api.Feature) : Boolean {
        val value = Achievements.config.features[feature]
        // A missing key, or any value that is not FeatureValue.Enabled, counts as disabled.
        // Enabled still returns its stored Boolean.
        return if (value is FeatureValue.Enabled) {
            value.value
        } else false
    }

    val isResetFeatureEnabled: Boolean get() = isFeatureEnabled(Feature.RESET_AND_SYNC)

    val isInitialSyncEnabled: Boolean get() = isFeatureEnabled(Feature.INITIAL_SYNC)
}
