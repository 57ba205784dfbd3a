package com.cytelix.runspace.music.util.localmusic

import android.media.MediaPlayer
import com.cytelix.runspace.music.domain.entities.Song
import com.cytelix.runspace.music.util.MusicPlayer
import com.cytelix.runspace.music.util.VolumeType
import timber.log.Timber

/**
 * The player of the user's own music; workout cues lower its volume while they speak.
 */
class LocalMusicPlayerUtil : MusicPlayer<Song> {

    val mediaPlayer = MediaPlayer()

    override fun play() {
        try {
            // start throws IllegalStateException when the player has no prepared source. That case
            // is logged instead of thrown to the caller.
            mediaPlayer.start()
        } catch (e: IllegalStateException) {
            Timber.i("Local music is not prepared: $e")
        }
    }

    override fun pause() {
        if (mediaPlayer.isPlaying) mediaPlayer.pause()
    }

    override fun stop() {
        if (mediaPlayer.isPlaying) mediaPlayer.stop()
    }

    /**
     * Starts the current track again from its beginning.
     */
    override fun next() {
        // It only seeks while playing; a paused track stays where it is.
        if (mediaPlayer.isPlaying) mediaPlayer.seekTo(0)
    }

    override fun changeVolume(volumeType: VolumeType) {
        // The same level is set on both channels, so only loudness changes, not balance.
        mediaPlayer.setVolume(volumeType.volume, volumeType.volume)
    }
}
