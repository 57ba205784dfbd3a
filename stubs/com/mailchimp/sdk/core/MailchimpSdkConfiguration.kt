// Stand-in for the Mailchimp SDK configuration (not served): built from the SDK key and options
// the app sets; the stand-in sends nothing, so it keeps none of them.
package com.mailchimp.sdk.core

import android.content.Context

class MailchimpSdkConfiguration private constructor() {

    class Builder(context: Context, sdkKey: String) {

        fun isDebugModeEnabled(enabled: Boolean) = this

        fun isAutoTaggingEnabled(enabled: Boolean) = this

        fun build() = MailchimpSdkConfiguration()
    }
}
