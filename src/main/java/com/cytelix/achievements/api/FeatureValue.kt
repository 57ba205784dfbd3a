/*
 * Per-feature value in Config; its one subclass, Enabled, wraps an on/off flag.
 */
package com.cytelix.achievements.api

sealed class FeatureValue {
    data class Enabled(val value: Boolean) : FeatureValue()
}
