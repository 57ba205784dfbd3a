package com.cytelix.rmr.presentation.mixselection

/*
    Holds a single listener that is notified when the recently played mixes have been updated.
 */
object MixSelectionUpdateRecentlyPlayedProxy {
    private var listener: (() -> Unit)? = null

    /**
     * Replaces any earlier listener; only the last one set is notified.
     */
    fun setOnUpdateRecentlyPlayedListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Does nothing when no listener has been set.
     */
    fun onUpdateRecentlyPlayedDetected() {
        listener?.invoke()
    }
}
