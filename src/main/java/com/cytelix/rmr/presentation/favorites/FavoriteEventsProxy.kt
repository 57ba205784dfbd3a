/*
 * Holds at most one pending favorite change in process-wide state. Each add or remove replaces any
 * unread earlier one, so a reader only sees the latest.
 */
package com.cytelix.rmr.presentation.favorites

object FavoriteEventsProxy {

    private var event: FavoriteEvent? = null

    fun onFavoriteAdded(id: Int) {
        event = FavoriteEvent.Added(id)
    }

    fun onFavoriteRemoved(id: Int) {
        event = FavoriteEvent.Removed(id)
    }

    fun checkIfFavoritesUpdated(onFavoritesUpdated: (event: FavoriteEvent) -> Unit) {
        event?.let {
            onFavoritesUpdated(it)
            // Cleared after the callback runs, so each event is handed out once.
            event = null
        }
    }

    sealed class FavoriteEvent(val id: Int) {
        class Added(id: Int) : FavoriteEvent(id)
        class Removed(id: Int) : FavoriteEvent(id)
    }
}
