/*
 * Four named entries, each tied to a distinct integer from 1 to 4.
 */
package com.cytelix.runspace.settings.consentmanagement

enum class Companies(val value: Int) {
    PERFORMANCE(1), CRASHLYTICS(2), ANALYTICS(3), APPIRATER(4)
}
