/*
 * Keeps at most one MediaPlayer for the meditation music. play creates it on first use, pause
 * keeps it, and stop releases and clears it so the next play creates a new one. init must run
 * first, because creating without a context falls back to the stored service; without either,
 * nothing is created.
 */
package com.cytelix.runspace.music.meditationmusic.presentation

import android.content.Context
import android.media.MediaPlayer
import com.cytelix.runspace.music.meditationmusic.domain.IMeditationMusicPlayer
import com.cytelix.runspace.music.meditationmusic.domain.MeditationMusicUseCase
import com.cytelix.runspace.music.util.localmusic.MusicPlayerService
import org.koin.core.component.KoinComponent

/**
 * Plays the meditation background music of MeditationMusicRepository in a loop, in the context of
 * the bound MusicPlayerService.
 */
class MeditationMusicPlayerAdapter : IMeditationMusicPlayer, KoinComponent {

    private val meditationMusicUseCase = MeditationMusicUseCase()
    private var service: MusicPlayerService? = null
    private var mediaPlayer: MediaPlayer? = null

    fun init(service: MusicPlayerService) {
        this.service = service
    }

    /**
     * A given context wins over the service. The player is set to loop, so the music repeats until
     * paused or stopped. MediaPlayer.create returns null when it fails, and so does this method.
     */
    override fun create(context: Context?): MediaPlayer? =
        (context ?: service)?.let {
            MediaPlayer.create(it, meditationMusicUseCase.getMusicBackgroundResourceId())?.apply { isLooping = true }
        }

    override fun play(mediaPlayer: MediaPlayer): MediaPlayer {
        mediaPlayer.start()
        return mediaPlayer
    }

    override fun isPlaying(mediaPlayer: MediaPlayer): Boolean = mediaPlayer.isPlaying

    /**
     * Resumes the paused music, or starts it when none is loaded; nothing before init.
     */
    fun play() {
        val player = mediaPlayer ?: create() ?: return
        mediaPlayer = player
        if (!isPlaying(player)) play(player)
    }

    fun pause() {
        mediaPlayer?.let { if (isPlaying(it)) it.pause() }
    }

    fun stop() {
        mediaPlayer?.let {
            if (isPlaying(it)) it.stop()
            // Released even when not playing, so a paused player also frees its resources. The
            // field is then cleared so that play builds a fresh player.
            it.release()
        }
        mediaPlayer = null
    }
}
