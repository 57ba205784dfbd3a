/*
 * Forwards the background resource request to the IMeditationMusicRepository injected by Koin. The
 * repository is resolved lazily on first use.
 */
package com.cytelix.runspace.music.meditationmusic.domain

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MeditationMusicUseCase : KoinComponent {
    private val repository: IMeditationMusicRepository by inject()

    fun getMusicBackgroundResourceId(): Int {
        return repository.getMusicBackgroundResourceId()
    }
}
