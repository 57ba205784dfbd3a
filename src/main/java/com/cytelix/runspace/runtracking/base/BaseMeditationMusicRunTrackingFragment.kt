/*
 * Plays meditation music during a run by binding to MusicPlayerService and driving a shared player
 * adapter from an activity-scoped music state. When the service connects, the adapter gets the
 * service instance, and the fragment's view model is asked whether music should play. The
 * activity's musicState observer turns PLAY, PAUSE and STOP into adapter calls and updates the
 * music-enabled flag. Finishing a run stops playback and publishes STOP.
 */
package com.cytelix.runspace.runtracking.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.fragment.app.activityViewModels
import com.cytelix.runspace.core.presentation.MainViewModel
import com.cytelix.runspace.music.meditationmusic.domain.MeditationMusicState
import com.cytelix.runspace.music.meditationmusic.presentation.MeditationMusicPlayerAdapter
import com.cytelix.runspace.music.util.localmusic.MusicPlayerService
import com.cytelix.runspace.runtracking.finish.DayOfWeek
import com.cytelix.runspace.runtracking.util.RunTrackingState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseMeditationMusicRunTrackingFragment<T : BaseRunTrackingViewModel> : BaseRunTrackingFragment<T>(), KoinComponent {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Cleared after the first enable, so the music-enabled flag is forced on once per fragment
     * instance, not on each view recreation.
     */
    private var autoStartMusic = true
    private val meditationMusicPlayerAdapter by inject<MeditationMusicPlayerAdapter>()
    private var isBound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast assumes the service returns its MusicPlayerBinder; any other binder throws
            // ClassCastException.
            val binder = service as MusicPlayerService.MusicPlayerBinder
            meditationMusicPlayerAdapter.init(binder.getServiceInstance())
            // isBound is set before checkMusicState because its observer reads it.
            isBound = true
            checkMusicState()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // With this cleared, onDestroy skips unbindService.
            isBound = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        autoStartMeditationMusic()
        // Scoped to the view lifecycle, so adapter commands stop when the view is destroyed, even
        // though the state itself lives in the activity.
        mainViewModel.musicState.observe(viewLifecycleOwner) {
            when(it) {
                MeditationMusicState.PLAY ->  {
                    mainViewModel.setMeditationMusicEnable(true)
                    meditationMusicPlayerAdapter.play()
                }
                MeditationMusicState.PAUSE -> meditationMusicPlayerAdapter.pause()
                MeditationMusicState.STOP ->  {
                    mainViewModel.setMeditationMusicEnable(false)
                    meditationMusicPlayerAdapter.stop()
                }
                else -> {}
            }
        }
    }

    private fun autoStartMeditationMusic() {
        if (autoStartMusic) {
            mainViewModel.setMeditationMusicEnable(true)
            autoStartMusic = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart; BIND_AUTO_CREATE starts the service if it is not running.
        Intent(context, MusicPlayerService::class.java).also { intent ->
            activity?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onDestroy() {
        if (isBound) {
            context?.unbindService(connection)
            isBound = false
        }
        super.onDestroy()
    }

    override fun startRunTrackingFinishScreen(list: List<DayOfWeek>) {
        // Stops the player directly, then publishes STOP so the musicState observer also disables
        // meditation music.
        meditationMusicPlayerAdapter.stop()
        mainViewModel.changeMusicState(MeditationMusicState.STOP)
    }

    private fun checkMusicState() {
        viewModel.playMusicLiveData.observe(this) {
            // Music is switched to PLAY only while the service is bound and the tracker status is
            // not STARTED; a tracker not yet connected has not started.
            if (isBound && (!isServiceBound || runningProgramTracker.status != RunTrackingState.STARTED)) {
                mainViewModel.changeMusicState(MeditationMusicState.PLAY)
            }
        }
        // Asks the view model to emit to playMusicLiveData; the observer registered above decides
        // whether that leads to PLAY.
        viewModel.checkMusicState()
    }
}
