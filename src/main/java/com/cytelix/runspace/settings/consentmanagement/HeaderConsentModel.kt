/*
 * Carries the text shown by a header row of the consent list.
 */
package com.cytelix.runspace.settings.consentmanagement

data class HeaderConsentModel(
    override val itemType: ConsentItemType,
    override var isCurrent: Boolean,
    val content: String
) : BaseConsentModel(itemType, isCurrent)
