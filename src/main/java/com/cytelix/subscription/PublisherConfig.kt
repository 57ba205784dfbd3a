/*
 * Pairs a service account id with a p12 file path, as plain data.
 */
package com.cytelix.subscription

data class PublisherConfig(
    val serviceAccountId: String,
    val p12FilePath: String
)
