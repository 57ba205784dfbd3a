/*
 * Holds a service-account identity and the asset path of its P12 key as constants.
 */
package com.cytelix.runspace.subscription.billing

object AppPublisherConfig {
    const val EMAIL_ADDRESS = "service-account@placeholder-project.iam.gserviceaccount.com"
    const val P12_FILE = "serviceAccountFiles/placeholder-project-key.p12"
}
