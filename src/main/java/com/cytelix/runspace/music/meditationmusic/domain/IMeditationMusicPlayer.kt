/*
 * Creates a MediaPlayer, optionally from a Context, then starts it or checks whether it is
 * playing. create may return null.
 */
package com.cytelix.runspace.music.meditationmusic.domain

import android.content.Context
import android.media.MediaPlayer

interface IMeditationMusicPlayer {
    fun create(context: Context? = null): MediaPlayer?
    fun play(mediaPlayer: MediaPlayer): MediaPlayer
    fun isPlaying(mediaPlayer: MediaPlayer) : Boolean
}
