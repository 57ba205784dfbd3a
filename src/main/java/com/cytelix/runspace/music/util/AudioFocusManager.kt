package com.cytelix.runspace.music.util

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import io.reactivex.Observable

/**
 * Requests audio focus and reports its changes (AudioManager.AUDIOFOCUS_* values); the focus is
 * given back when the subscription is disposed.
 */
class AudioFocusManager(context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    enum class AudioFocusType(val durationHint: Int) {
        DUCK(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
    }

    /**
     * Emits AUDIOFOCUS_GAIN at once when the focus is granted, then every later change.
     */
    fun requestAudioFocus(type: AudioFocusType): Observable<Int> = Observable.create { emitter ->
        val request = AudioFocusRequest.Builder(type.durationHint)
            .setOnAudioFocusChangeListener { emitter.onNext(it) }
            .build()
        // This is set before the request, so disposing always abandons it, whether or not it was
        // granted.
        emitter.setCancellable { audioManager.abandonAudioFocusRequest(request) }
        // Any result other than granted emits nothing here; only later changes from the listener
        // come through.
        if (audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            emitter.onNext(AudioManager.AUDIOFOCUS_GAIN)
        }
    }
}
