/*
 * Forwards the interceptor's visibility LiveData, and gives a snapshot of it that falls back to a
 * default PlayerVisibilityState when no value is held.
 */
package com.cytelix.rmr.api.internal

import androidx.lifecycle.LiveData
import com.cytelix.rmr.domain.entities.PlayerVisibilityState

object InternalCytelixPlayerVisibilityStateProvider {
    val playerVisibilityState: LiveData<PlayerVisibilityState>
        get() = InternalPlayerVisibilityInterceptor.playerVisibilityState

    val currentPlayerVisibilityState: PlayerVisibilityState
        get() = playerVisibilityState.value ?: PlayerVisibilityState()
}
