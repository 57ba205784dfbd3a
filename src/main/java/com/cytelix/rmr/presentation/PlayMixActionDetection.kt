/*
 * Holds a process-wide play-mix flag: setting it stores the mix id and emits true, and resetting
 * emits false.
 */
package com.cytelix.rmr.presentation

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal object PlayMixActionDetection {

    /**
     * Starts at false and replays the latest value to each new subscriber.
     */
    private val playMixSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun getPlayMixActionDetected(): Observable<Boolean> = playMixSubject

    private var selectedMixId: Int = -1

    fun getSelectedMixId(): Int = selectedMixId

    fun setPlayMixActionDetected(mixId: Int) {
        // The id is stored before emitting, so observers that read getSelectedMixId see the new
        // id.
        this.selectedMixId = mixId
        playMixSubject.onNext(true)
    }

    fun resetPlayMixAction() {
        playMixSubject.onNext(false)
    }
}
