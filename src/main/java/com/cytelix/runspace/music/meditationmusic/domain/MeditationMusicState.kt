/*
 * Three playback states plus CHECKED and UNCHECKED. Only CHECKED and UNCHECKED come back from
 * preferences.
 */
package com.cytelix.runspace.music.meditationmusic.domain

enum class MeditationMusicState {
    PLAY, PAUSE, STOP, CHECKED, UNCHECKED
}
