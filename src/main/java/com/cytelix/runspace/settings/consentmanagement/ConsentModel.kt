/*
 * Pairs a Companies value with whether its consent is now accepted.
 */
package com.cytelix.runspace.settings.consentmanagement

data class ConsentModel(
    val itemType: Companies,
    val isEnabled: Boolean
)
