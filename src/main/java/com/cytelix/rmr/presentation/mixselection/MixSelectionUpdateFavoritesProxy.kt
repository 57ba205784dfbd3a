package com.cytelix.rmr.presentation.mixselection

/*
    Holds a single listener that is notified when the favorites have been updated.
 */
object MixSelectionUpdateFavoritesProxy {
    private var listener: (() -> Unit)? = null

    /**
     * Replaces any earlier listener; only the last one set is notified.
     */
    fun setOnUpdateFavoritesListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Does nothing when no listener has been set.
     */
    fun onUpdateFavoritesDetected() {
        listener?.invoke()
    }
}
