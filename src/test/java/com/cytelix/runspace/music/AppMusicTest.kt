/*
 * Plays meditation music through MusicPlayerService, binding the adapter to the service instance
 * from the service's binder. ShadowMediaPlayer is given 60-second media info so the shadow has
 * data for the source. A create listener collects every MediaPlayer made, so the test can assert
 * that exactly one exists. It then checks that the player loops while playing, stops playing on
 * pause, resumes on play and stops on stop.
 */
package com.cytelix.runspace.music

import android.content.Intent
import android.media.MediaPlayer
import com.cytelix.runspace.music.meditationmusic.presentation.MeditationMusicPlayerAdapter
import com.cytelix.runspace.music.util.localmusic.MusicPlayerService
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AppMusicTest : AppTest() {

    @Test
    fun meditationMusicLoopsInTheBoundMusicServiceUntilStopped() {
        AppServers.launchMain()
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }

        val service = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        val binder = service.onBind(Intent()) as MusicPlayerService.MusicPlayerBinder
        val adapter = GlobalContext.get().get<MeditationMusicPlayerAdapter>()
        adapter.init(binder.getServiceInstance())
        adapter.play()
        // single() fails when play created no player or more than one.
        val music = players.single()
        assertTrue(music.isPlaying && music.isLooping)
        adapter.pause()
        assertFalse(music.isPlaying)
        adapter.play()
        assertTrue(music.isPlaying)
        adapter.stop()
        assertFalse(music.isPlaying)
    }
}
