/*
 * Provides the Android resource id of the meditation background audio.
 */
package com.cytelix.runspace.music.meditationmusic.domain

interface IMeditationMusicRepository {
    fun getMusicBackgroundResourceId(): Int
}
