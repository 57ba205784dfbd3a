package com.cytelix.rateme

/**
 * Rate case is a set of rate events,
 * when its events appear in order, one after another, in the fired events - rate case is considered as completed
 * if independent is true - the case's completion is tracked by its own key, otherwise the app-wide rate state is used
 * key - unique key for every case for saving case completion (independent flag in true)
 */
data class RateCase(
    val key: String,
    val events: List<RateEvent>,
    val independent: Boolean = false,
) {

    /**
     * Needs the case's events as a consecutive run with no gaps. With fired [A, B, C] and case [B,
     * C], the window [B, C] matches. With an empty events list, windowed(0) throws.
     */
    fun isCompleted(firedEvents: List<RateEvent>): Boolean {
        return firedEvents.windowed(events.size)
            .any { it.zip(events).all { (actual, expected) -> actual == expected } }
    }

}
