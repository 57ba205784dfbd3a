/*
 * Supplies the raw audio resource id used as meditation background music. It returns the same
 * resource, music_15_min_mix, on every call and takes no type or duration into account.
 */
package com.cytelix.runspace.music.meditationmusic.data

import com.cytelix.runspace.R
import com.cytelix.runspace.music.meditationmusic.domain.IMeditationMusicRepository
import org.koin.core.component.KoinComponent

class MeditationMusicRepository : IMeditationMusicRepository, KoinComponent {
    override fun getMusicBackgroundResourceId() : Int {
        return R.raw.music_15_min_mix
    }
}
