// Stand-in for a Mailchimp SDK contact (com.mailchimp.sdk, not served): an e-mail address and its
// subscription status.
package com.mailchimp.sdk.api.model

class Contact private constructor(val emailAddress: String, val contactStatus: ContactStatus?) {

    class Builder(private val emailAddress: String) {
        private var contactStatus: ContactStatus? = null

        fun setContactStatus(status: ContactStatus) = apply { contactStatus = status }

        fun build() = Contact(emailAddress, contactStatus)
    }
}
