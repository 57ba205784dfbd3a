/*
 * Holds one expand callback; onMixSelectionExpand runs it if set, and each set replaces it.
 */
package com.cytelix.rmr.presentation.mixselection

object MixSelectionExpandProxy {
    private var listener: (() -> Unit?)? = null

    fun onMixSelectionExpand() {
        listener?.invoke()
    }

    fun setOnExpandClickListener(listener: () -> Unit?) {
        this.listener = listener
    }
}
