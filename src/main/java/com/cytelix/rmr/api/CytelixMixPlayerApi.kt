/*
 * Declares the contract for driving the mix player: display it in an activity, run full or partial
 * show and hide animations from Float distances and positions, close it, and observe its
 * visibility as LiveData.
 */
package com.cytelix.rmr.api

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.cytelix.rmr.domain.entities.PlayerVisibilityState

interface CytelixMixPlayerApi {

    fun displayMixPlayer(fragmentActivity: FragmentActivity)

    fun showMixPlayerWithAnimation(distance: Float)

    fun hideMixPlayerWithAnimation(distance: Float)

    fun showPartiallyHiddenPlayerWithAnimation(end: Float, distance: Float)

    fun hidePartiallyHiddenPlayerWithAnimation(start: Float, distance: Float)

    fun closeMixPlayer()

    val mixPlayerVisibilityState: LiveData<PlayerVisibilityState>

}
