// Stand-in for the Mailchimp SDK configuration (not served): the SDK key and options the app sets.
package com.mailchimp.sdk.core

import android.content.Context

class MailchimpSdkConfiguration private constructor(
    val context: Context,
    val sdkKey: String,
    val isDebugModeEnabled: Boolean,
    val isAutoTaggingEnabled: Boolean
) {

    class Builder(private val context: Context, private val sdkKey: String) {
        private var debugModeEnabled = false
        private var autoTaggingEnabled = false

        fun isDebugModeEnabled(enabled: Boolean) = apply { debugModeEnabled = enabled }

        fun isAutoTaggingEnabled(enabled: Boolean) = apply { autoTaggingEnabled = enabled }

        fun build() = MailchimpSdkConfiguration(context, sdkKey, debugModeEnabled, autoTaggingEnabled)
    }
}
