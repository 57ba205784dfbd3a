/*
 * Keeps the latest player visibility, pairs each new visibility with the previous one, and
 * publishes the pair as read-only LiveData.
 */
package com.cytelix.rmr.api.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.rmr.domain.entities.PlayerVisibility
import com.cytelix.rmr.domain.entities.PlayerVisibilityState
import timber.log.Timber

/**
 * Class is used to store the last visibility state and notify hosted app about changes.
 */
object InternalPlayerVisibilityInterceptor {
    private val _playerVisibilityState = MutableLiveData(PlayerVisibilityState())
    val playerVisibilityState: LiveData<PlayerVisibilityState> = _playerVisibilityState

    fun onPlayerMinimized() {
        Timber.i("on Cytelix Music Player minimized")
        updatePlayerVisibilityState(PlayerVisibility.MINIMIZED)
    }

    fun onPlayerExpanded() {
        Timber.i("on Cytelix Music Player expanded")
        updatePlayerVisibilityState(PlayerVisibility.EXPANDED)
    }

    fun onPlayerHidden() {
        Timber.i("on Cytelix Music Player hidden")
        updatePlayerVisibilityState(PlayerVisibility.HIDDEN)
    }

    private fun updatePlayerVisibilityState(newPlayerVisibility: PlayerVisibility) {
        // The previous visibility is read from the stored value and defaults to HIDDEN if there is
        // none. For example, a stored EXPANDED followed by onPlayerHidden posts HIDDEN with
        // EXPANDED as the prior value. postValue applies the change later on the main thread, so
        // two quick calls both read the same older value.
        val currentVisibility = _playerVisibilityState.value?.currentVisibility ?: PlayerVisibility.HIDDEN
        _playerVisibilityState.postValue(PlayerVisibilityState(newPlayerVisibility, currentVisibility))
    }
}
