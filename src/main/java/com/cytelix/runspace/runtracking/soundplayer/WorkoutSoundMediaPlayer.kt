/*
 * Plays a queue of named workout sounds one after another on a single MediaPlayer, keeping local
 * music quiet while they play and loud again once the queue ends or a sound fails. init sets the
 * queue and starts a sound, and each completion callback advances currentSound and calls play
 * again, so the queue runs on its own until the index passes the end. Each sound also requests
 * audio focus, and that subscription mutes or restores this player.
 */
package com.cytelix.runspace.runtracking.soundplayer

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.cytelix.runspace.music.util.AudioFocusManager
import com.cytelix.runspace.music.util.VolumeType
import com.cytelix.runspace.music.util.localmusic.LocalMusicPlayerUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class WorkoutSoundMediaPlayer(val context: Context) : KoinComponent, WorkoutSoundPlayer {

    private val mediaPlayer = MediaPlayer()

    private val localMusicPlayerUtil by inject<LocalMusicPlayerUtil>()
    private var completedListener: (() -> Unit)? = null
    private var sounds = emptyList<String>()
    private var subscriptions: CompositeDisposable? = null
    /**
     * Index of the sound now playing; when it reaches sounds.size, play ends the queue.
     */
    private var currentSound = 0
    /**
     * Set only when a transient focus loss muted the player, so a later focus gain restores the
     * volume only in that case.
     */
    private var playOnAudioFocus: Boolean = false
    private val audioFocusManager by inject<AudioFocusManager>()
    /**
     * Offset into the sound at which playback resumes; skipToPosition seeks there after a start
     * whenever it is above zero.
     */
    private var elapsedTimeMillis: Int = 0

    /**
     * Only pause sets this, so start resumes only a player paused here and otherwise does nothing.
     */
    private var isMediaPlayerPaused = false

    init {
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        )

    }

    override fun init(
        sounds: List<String>,
        elapsedTimeMillis: Int,
        completedListener: (() -> Unit)?
    ) {
        this.completedListener = completedListener
        this.sounds = sounds
        currentSound = 0
        this.elapsedTimeMillis = elapsedTimeMillis
        isMediaPlayerPaused = false

        // When resuming with elapsed time, continue from the last sound
        if (elapsedTimeMillis > 0 && sounds.isNotEmpty()) {
            // For example, three sounds and 5,000 ms elapsed give index 2, and that sound starts
            // playing 5,000 ms in.
            currentSound = sounds.lastIndex
        }

        play()
    }

    override fun start() {
        if (isMediaPlayerPaused) {
            isMediaPlayerPaused = false
            mediaPlayer.start()
            localMusicPlayerUtil.changeVolume(VolumeType.QUIET)
        }
    }

    override fun stop() {
        mediaPlayer.stop()
        mediaPlayer.reset()
        // Puts in a listener that does nothing, so the listener from starPlaying that advances the
        // queue no longer runs.
        mediaPlayer.setOnCompletionListener {

        }
    }

    override fun pause() {
        if (mediaPlayer.isPlaying) {
            isMediaPlayerPaused = true
            mediaPlayer.pause()
        }
    }

    override fun skipSoundForward() {
        // Resumes a sound paused by pause first, because the seek happens only while the player is
        // actually playing.
        start()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.seekTo(increaseTimeWithOneMinute(getPlayerCurrentPositionMillis()))
        }
    }

    override fun skipSoundBackward() {
        start()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.seekTo(reduceTimeWithOneMinute(getPlayerCurrentPositionMillis()))
        }
    }

    private fun increaseTimeWithOneMinute(currentTimeMillis: Int): Int {
        // Example: at 30,000 ms into a 50,000 ms sound, 90,000 would be past the end, so the
        // result is clamped to 50,000.
        val newTime = currentTimeMillis + TimeUnit.MINUTES.toMillis(1).toInt()
        return if (newTime > getPlayerDurationMillis()) {
            getPlayerDurationMillis()
        } else {
            newTime
        }
    }

    private fun reduceTimeWithOneMinute(currentTimeMillis: Int): Int {
        val newTime = currentTimeMillis - TimeUnit.MINUTES.toMillis(1).toInt()
        // Example: at 20,000 ms the result would be -40,000, so it is clamped to 0.
        return if (newTime < 0) 0 else newTime

    }

    private fun getPlayerCurrentPositionMillis(): Int {
        return mediaPlayer.currentPosition
    }

    private fun getPlayerDurationMillis(): Int {
        return mediaPlayer.duration
    }

    private fun play() {
        // The queue can finish only when the index passes the end of the list; an empty list
        // finishes at once.
        if (sounds.size > currentSound) {
            starPlaying(sounds[currentSound])
        } else {
            localMusicPlayerUtil.changeVolume(VolumeType.LOUD)
            completedListener?.let { it() }
            // Cleared so the listener runs at most once per init.
            completedListener = null
        }
    }

    private fun starPlaying(fileName: String) {
        // Resets the player to the idle state that setDataSource needs before a new file is set.
        stop()
        try {
            localMusicPlayerUtil.changeVolume(VolumeType.QUIET)
            mediaPlayer.setOnCompletionListener {
                // The focus subscription belongs to the finished sound; the next sound requests
                // its own.
                disposeSubscriptions()
                ++currentSound
                play()
            }
            SoundMediaPlayerHelper.setupMediaPlayer(mediaPlayer, fileName)
            requestAudioFocus()
            mediaPlayer.prepare()
            mediaPlayer.start()
            skipToPosition()
        } catch (e: Exception) {
            // A failure leaves the queue where it is: local music goes back to loud, but neither
            // the next sound nor the completed listener runs.
            localMusicPlayerUtil.changeVolume(VolumeType.LOUD)
            e.printStackTrace()
        }
    }

    private fun skipToPosition() {
        if (elapsedTimeMillis > 0) {
            // Example: 70,000 ms elapsed and a 45,000 ms sound give a seek to 45,000, which is the
            // end of the sound.
            if (elapsedTimeMillis < getPlayerDurationMillis()) {
                mediaPlayer.seekTo(elapsedTimeMillis)
            } else {
                mediaPlayer.seekTo(getPlayerDurationMillis())
            }
        }
    }


    private fun isMediaPlayerPlaying(): Boolean {
        return try {
            // Checks this workout sound player; an IllegalStateException from it counts as not
            // playing.
            mediaPlayer.isPlaying
        } catch (ex: IllegalStateException) {
            Timber.i("isMediaPlayerPlaying ex: $ex")
            false
        }
    }

    private fun requestAudioFocus() {
        val disposable = audioFocusManager.requestAudioFocus(AudioFocusManager.AudioFocusType.DUCK)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only focus gain and transient loss are handled; any other focus change leaves
                // the volume as it is.
                when (it) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Timber.i("AUDIOFOCUS_STATE_GAIN $playOnAudioFocus")
                        if (playOnAudioFocus && isMediaPlayerPlaying()) {
                            playOnAudioFocus = false
                            mediaPlayer.setVolume(1F, 1F)
                        }
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        Timber.i("AUDIOFOCUS_STATE_LOSS_TRANSIENT")
                        if (isMediaPlayerPlaying()) {
                            playOnAudioFocus = true
                            mediaPlayer.setVolume(0F, 0F)
                        }
                    }
                }
            }, {
                Timber.d("requestAudioFocus: $it")
            })
        addDisposable(disposable)
    }

    private fun addDisposable(subscription: Disposable) {
        // A disposed CompositeDisposable disposes anything added to it later, so a new one is
        // created after disposeSubscriptions clears the field.
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions?.add(subscription)
    }

    fun disposeSubscriptions() {
        subscriptions?.dispose()
        subscriptions = null
    }


}
