package com.cytelix.runspace.music.util.localmusic

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.cytelix.runspace.music.domain.entities.Song
import com.cytelix.runspace.music.util.MusicPlayer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Bound by the screens that play music: hands them the local music player and itself (the
 * context the meditation music plays in).
 */
class MusicPlayerService : Service(), KoinComponent {

    /**
     * The player is injected, so every client of this service gets the player Koin provides.
     */
    private val localMusicPlayer: LocalMusicPlayerUtil by inject()
    private val binder = MusicPlayerBinder()

    override fun onBind(intent: Intent): IBinder = binder

    inner class MusicPlayerBinder : Binder() {
        val musicPlayer: MusicPlayer<Song>
            get() = localMusicPlayer

        /**
         * This lets a client hold the service itself, for example as the context for
         * MeditationMusicPlayerAdapter.init.
         */
        fun getServiceInstance(): MusicPlayerService = this@MusicPlayerService
    }
}
