/*
 * Distinguishes header rows from software item rows, each with an integer code.
 */
package com.cytelix.runspace.settings.consentmanagement

enum class ConsentItemType(val value: Int) {
    CONSENT_MANAGEMENT_LIST_HEADER(1),
    CONSENT_MANAGEMENT_LIST_SOFTWARE_ITEM(2)
}
