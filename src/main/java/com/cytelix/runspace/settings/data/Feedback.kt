/*
 * Immutable value holding one feedback message's subject, email and content.
 */
package com.cytelix.runspace.settings.data

data class Feedback(val subject: String, val email: String, val content: String)
