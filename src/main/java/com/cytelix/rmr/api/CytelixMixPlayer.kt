/*
 * Gives callers one singleton for the mix player: they display it in a FragmentActivity, run the
 * full or partial show and hide animations, close it, and observe mixPlayerVisibilityState. The
 * object keeps no state of its own, so every result and side effect comes from
 * InternalCytelixMixPlayer.
 */
package com.cytelix.rmr.api

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.cytelix.rmr.api.internal.InternalCytelixMixPlayer
import com.cytelix.rmr.domain.entities.PlayerVisibilityState

/**
 * Public entry point that forwards every call unchanged to InternalCytelixMixPlayer, so behaviour
 * lives there.
 */
object CytelixMixPlayer : CytelixMixPlayerApi {

    override fun displayMixPlayer(fragmentActivity: FragmentActivity) =
        InternalCytelixMixPlayer.displayMixPlayer(fragmentActivity)

    override fun showMixPlayerWithAnimation(distance: Float) =
        InternalCytelixMixPlayer.showMixPlayerWithAnimation(distance)

    override fun hideMixPlayerWithAnimation(distance: Float) =
        InternalCytelixMixPlayer.hideMixPlayerWithAnimation(distance)

    /**
     * The partial show takes an end position and the partial hide takes a start position, each
     * with a distance, and both pass through in the same order.
     */
    override fun showPartiallyHiddenPlayerWithAnimation(end: Float, distance: Float) =
        InternalCytelixMixPlayer.showPartiallyHiddenPlayerWithAnimation(end, distance)

    override fun hidePartiallyHiddenPlayerWithAnimation(
        start: Float,
        distance: Float
    ) =
        InternalCytelixMixPlayer.hidePartiallyHiddenPlayerWithAnimation(
            start,
            distance
        )

    override fun closeMixPlayer() =
        InternalCytelixMixPlayer.closeMixPlayer()

    /**
     * This is a getter with no backing field, so each read returns whatever LiveData
     * InternalCytelixMixPlayer holds at that moment.
     */
    override val mixPlayerVisibilityState: LiveData<PlayerVisibilityState>
        get() = InternalCytelixMixPlayer.mixPlayerVisibilityState
}
