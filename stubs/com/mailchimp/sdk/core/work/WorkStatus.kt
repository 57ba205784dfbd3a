// Stand-in for the status of a Mailchimp SDK job (not served).
package com.mailchimp.sdk.core.work

enum class WorkStatus {
    FINISHED,
    FAILED
}
