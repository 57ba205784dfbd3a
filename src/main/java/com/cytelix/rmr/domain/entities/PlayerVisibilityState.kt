/*
 * Pairs current and previous player visibility, both starting as HIDDEN.
 */
package com.cytelix.rmr.domain.entities

data class PlayerVisibilityState(
    val currentVisibility: PlayerVisibility = PlayerVisibility.HIDDEN,
    val previousVisibility: PlayerVisibility = PlayerVisibility.HIDDEN
)
