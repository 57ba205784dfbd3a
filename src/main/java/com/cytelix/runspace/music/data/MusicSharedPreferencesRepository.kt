/*
 * Saves the music category and meditation music state as two booleans through the Koin-injected
 * SharedPrefHelper. Each enum is reduced to one flag: MUSIC_CATEGORY true means MEDITATION, and
 * MUSIC_STATE true means UNCHECKED. Because of this, reading back can only return two values per
 * enum, and a key that has never been written reads as false, giving DEFAULT and CHECKED.
 */
package com.cytelix.runspace.music.data

import com.cytelix.runspace.core.presentation.util.SharedPrefHelper
import com.cytelix.runspace.music.domain.IMusicPreferencesRepository
import com.cytelix.runspace.music.domain.MusicCategory
import com.cytelix.runspace.music.meditationmusic.domain.MeditationMusicState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MusicSharedPreferencesRepository : IMusicPreferencesRepository, KoinComponent {

    private val sharedPref: SharedPrefHelper by inject()
    private val MUSIC_CATEGORY = "MusicCategory"
    private val MUSIC_STATE = "MusicState"

    override fun saveMusicCategory(musicCategory: MusicCategory) {
        // Only MEDITATION stores true; DEFAULT stores false.
        when (musicCategory) {
            MusicCategory.MEDITATION -> sharedPref.setBoolean(MUSIC_CATEGORY, true)
            else -> sharedPref.setBoolean(MUSIC_CATEGORY, false)
        }
    }

    override fun getMusicCategory() : MusicCategory {
        if (sharedPref.getBoolean(MUSIC_CATEGORY, false)) {
            return MusicCategory.MEDITATION
        }
        return MusicCategory.DEFAULT
    }

    // A stored true means the meditation music is unchecked
    override fun saveMusicState(musicState: MeditationMusicState) {
        when (musicState) {
            // STOP is stored the same way as UNCHECKED, so it reads back as UNCHECKED. PLAY, PAUSE
            // and CHECKED store false and read back as CHECKED.
            MeditationMusicState.STOP, MeditationMusicState.UNCHECKED -> sharedPref.setBoolean(MUSIC_STATE, true)
            else -> sharedPref.setBoolean(MUSIC_STATE, false)
        }
    }

    override fun getMusicState(): MeditationMusicState {
        if (sharedPref.getBoolean(MUSIC_STATE, false)) {
            return MeditationMusicState.UNCHECKED
        }
        return MeditationMusicState.CHECKED
    }
}
