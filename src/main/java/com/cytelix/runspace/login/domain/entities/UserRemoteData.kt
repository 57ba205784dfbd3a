/*
 * Pairs a user uid with a document id, both non-null.
 */
package com.cytelix.runspace.login.domain.entities

data class UserRemoteData(
    val uid: String,
    val documentId: String
)
