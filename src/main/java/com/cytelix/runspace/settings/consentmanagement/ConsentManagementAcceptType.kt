/*
 * Three choice states: nothing selected, accepted and denied, coded 1 to 3.
 */
package com.cytelix.runspace.settings.consentmanagement

enum class ConsentManagementAcceptType(val value: Int){
    NO_SELECTED(1),
    ACCEPTED(2),
    DENIED(3)
}
