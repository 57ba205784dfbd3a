package com.cytelix.rmr.api.internal

import androidx.fragment.app.FragmentActivity
import com.cytelix.rmr.api.MusicTheme
import com.cytelix.rmr.api.CytelixMixPlayer
import com.cytelix.rmr.api.CytelixMixPlayerApi
import com.cytelix.rmr.api.CytelixMusicApi
import com.cytelix.rmr.api.CytelixMusicInitializer
import com.cytelix.rmr.domain.visibility.PlayerVisibilityAction
import com.cytelix.rmr.domain.visibility.PlayerVisibilityConfig
import com.cytelix.rmr.presentation.information.SharedPrefInformationModal
import timber.log.Timber

object InternalCytelixMusic : CytelixMusicApi {
    var initializer: CytelixMusicInitializer? = null

    /**
     * The initializer is stored before its own init runs, so code reached from initializer.init()
     * already sees it here.
     */
    override fun init(
        playerVisibilityConfig: PlayerVisibilityConfig,
        initializer: CytelixMusicInitializer
    ) {
        this.initializer = initializer
        initializer.init()
        InternalPlayerVisibilityHandler.init(playerVisibilityConfig)
        Timber.i("Cytelix music initiated.")
    }

    override fun openMusic(fragmentActivity: FragmentActivity?, theme: MusicTheme.Theme, mixPlayerHeight: Int, mixPlayerToolbarSize: Int) {
        Timber.i("Open music flow.")
        // Nothing happens when init was never called, because initializer is null and the block is
        // skipped.
        initializer?.runWithInitCheck {
            update(mixPlayerHeight, mixPlayerToolbarSize, theme)
            openMusicInternal(fragmentActivity)
        }
    }

    override val mixPlayerApi: CytelixMixPlayerApi
        get() = CytelixMixPlayer

    override fun setTheme(theme: MusicTheme.Theme) {
        Timber.i("Current theme: $theme")
        MusicTheme.theme = theme
    }

    override fun checkPlayerVisibilityAction(action: PlayerVisibilityAction) =
        InternalPlayerVisibilityHandler.checkPlayerVisibilityAction(action)

    /**
     * Both sizes read 0 until init provides an initializer.
     */
    val mixPlayerHeight get() = initializer?.mixPlayerHeight ?: 0

    val mixPlayerToolbarSize get() = initializer?.mixPlayerToolbarSize ?: 0

    /**
     * Writes the sizes into the initializer so the mixPlayerHeight and mixPlayerToolbarSize
     * getters return the values from the latest openMusic call.
     */
    private fun update(mixPlayerHeight: Int, mixPlayerToolbarSize: Int, theme: MusicTheme.Theme) {
        initializer?.mixPlayerHeight = mixPlayerHeight
        initializer?.mixPlayerToolbarSize = mixPlayerToolbarSize
        setTheme(theme)
    }

    /**
     * With a null activity the preference is still initialised, but both navigation paths do
     * nothing.
     */
    private fun openMusicInternal(fragmentActivity: FragmentActivity?) {
        // when openMusic API is called, check if the User has already opened the app for the first time.
        // if value of User's first time open is false,
        // it means that he or she is opening this app for the first time.
        // thus display information page first.
        // if app has already been opened before, display music player.
        SharedPrefInformationModal.init(fragmentActivity)
        if (!SharedPrefInformationModal.getValue()) {
            CytelixMusicNavigation.navigateToInformation(fragmentActivity)
        } else {
            // open music player UI only after `openMusic()` call is made.
            CytelixMusicNavigation.displayMusicPlayer(fragmentActivity)
        }
    }
}
