/*
 * Wraps one non-null auth uid string as a value type.
 */
package com.cytelix.runspace.login.domain.entities

data class UserRemoteResponse(val authUid: String)
