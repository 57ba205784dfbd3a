/*
 * Open base for consent list rows, holding a row type and a mutable current flag.
 */
package com.cytelix.runspace.settings.consentmanagement

open class BaseConsentModel(
    open val itemType: ConsentItemType,
    open var isCurrent: Boolean
)
