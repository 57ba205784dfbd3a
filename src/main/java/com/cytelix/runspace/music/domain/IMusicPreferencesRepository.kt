/*
 * Saves and reads back the chosen music category and meditation music state. Both getters return a
 * non-null enum value.
 */
package com.cytelix.runspace.music.domain

import com.cytelix.runspace.music.meditationmusic.domain.MeditationMusicState

interface IMusicPreferencesRepository {
    fun saveMusicCategory(musicCategory: MusicCategory)
    fun getMusicCategory(): MusicCategory
    fun saveMusicState(musicState: MeditationMusicState)
    fun getMusicState(): MeditationMusicState
}
