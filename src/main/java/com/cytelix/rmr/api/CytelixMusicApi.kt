/*
 * Declares the music feature contract that CytelixMusic implements.
 */
package com.cytelix.rmr.api

import androidx.fragment.app.FragmentActivity
import com.cytelix.rmr.domain.visibility.PlayerVisibilityAction
import com.cytelix.rmr.domain.visibility.PlayerVisibilityConfig

interface CytelixMusicApi {

    fun init(
        playerVisibilityConfig: PlayerVisibilityConfig,
        initializer: CytelixMusicInitializer
    )

    /**
     * theme defaults to LIGHT, but it comes before required parameters, so a caller who skips it
     * must pass mixPlayerHeight and mixPlayerToolbarSize by name.
     */
    fun openMusic(
        fragmentActivity: FragmentActivity?,
        theme: MusicTheme.Theme = MusicTheme.Theme.LIGHT,
        mixPlayerHeight: Int,
        mixPlayerToolbarSize: Int
    )

    val mixPlayerApi: CytelixMixPlayerApi

    fun setTheme(theme: MusicTheme.Theme)

    fun checkPlayerVisibilityAction(action: PlayerVisibilityAction): Boolean
}
