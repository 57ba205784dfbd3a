/*
 * Meditation music variants, told apart by the length in their names.
 */
package com.cytelix.runspace.music.meditationmusic.domain

enum class MeditationMusicType {
    MUSIC_5_MIN_MINDFULNESS,
    MUSIC_15_MIN,
    MUSIC_30_MIN,
    MUSIC_45_MIN,
    MUSIC_60_MIN
}
