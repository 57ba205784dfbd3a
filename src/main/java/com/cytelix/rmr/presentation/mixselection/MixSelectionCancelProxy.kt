/*
 * Holds one cancel callback at a time; onCancelDetected runs it, or does nothing if unset.
 */
package com.cytelix.rmr.presentation.mixselection

object MixSelectionCancelProxy {
    private var listener: (() -> Unit?)? = null

    fun onCancelDetected() {
        listener?.invoke()
    }

    fun setOnCancelClickListener(listener: () -> Unit?) {
        this.listener = listener
    }
}
