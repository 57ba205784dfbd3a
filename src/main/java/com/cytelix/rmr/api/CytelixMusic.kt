/*
 * Serves as the host app's single entry point for the music feature. init takes the visibility
 * rules and an initializer, openMusic takes a nullable activity, a theme and two player sizes, and
 * checkPlayerVisibilityAction answers for one action. Every call forwards to InternalCytelixMusic.
 */
package com.cytelix.rmr.api

import androidx.fragment.app.FragmentActivity
import com.cytelix.rmr.api.internal.InternalCytelixMusic
import com.cytelix.rmr.domain.visibility.PlayerVisibilityAction
import com.cytelix.rmr.domain.visibility.PlayerVisibilityConfig

/**
 * Public facade for the music feature; each call forwards directly to InternalCytelixMusic.
 */
object CytelixMusic : CytelixMusicApi {

    override fun init(
        playerVisibilityConfig: PlayerVisibilityConfig,
        initializer: CytelixMusicInitializer
    ) =
        InternalCytelixMusic.init(playerVisibilityConfig, initializer)

    /**
     * Callers that omit theme get the LIGHT default declared in CytelixMusicApi, because an
     * override inherits its defaults.
     */
    override fun openMusic(
        fragmentActivity: FragmentActivity?,
        theme: MusicTheme.Theme,
        mixPlayerHeight: Int,
        mixPlayerToolbarSize: Int
    ) =
        InternalCytelixMusic.openMusic(fragmentActivity, theme, mixPlayerHeight, mixPlayerToolbarSize)

    /**
     * This is read through on every access and is not cached here.
     */
    override val mixPlayerApi: CytelixMixPlayerApi
        get() = InternalCytelixMusic.mixPlayerApi

    override fun setTheme(theme: MusicTheme.Theme) =
        InternalCytelixMusic.setTheme(theme)

    override fun checkPlayerVisibilityAction(action: PlayerVisibilityAction): Boolean =
        InternalCytelixMusic.checkPlayerVisibilityAction(action)
}
