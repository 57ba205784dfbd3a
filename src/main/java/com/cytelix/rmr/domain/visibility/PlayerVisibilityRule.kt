package com.cytelix.rmr.domain.visibility

import com.cytelix.rmr.domain.entities.PlayerVisibilityState

/**
 * True means the player should be shown.
 */
fun interface PlayerVisibilityRule {
    /**
     * Returns whether or not the player should be visible
     */
    fun onCheckRule(playerVisibilityState: PlayerVisibilityState): Boolean

}
