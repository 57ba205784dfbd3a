// Stand-in for the Mailchimp SDK contact statuses (not served).
package com.mailchimp.sdk.api.model

enum class ContactStatus {
    SUBSCRIBED
}
