/*
 * Holds the app name, service account id and P12 asset path used to reach the publisher API.
 */
package com.cytelix.subscription.purchasevalidator

internal data class InternalPublisherConfig(
    val applicationName: String,
    val serviceAccountId: String,
    val p12FilePath: String,
)
