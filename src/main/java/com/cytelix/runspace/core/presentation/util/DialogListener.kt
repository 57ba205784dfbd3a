/*
 * Callback for dialog buttons; both methods default to doing nothing.
 */
package com.cytelix.runspace.core.presentation.util

interface DialogListener {
    fun onPositiveResult() {}
    fun onNegativeResult() {}
}
