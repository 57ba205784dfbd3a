/*
 * Turns a broadcast into a stop signal: when an intent with STOP_ACTION arrives, the receiver
 * emits true on the injected stop-tracking subject, which notifies that subject's current
 * subscribers.
 */
package com.cytelix.runspace.runtracking.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class StopTrackingBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val stopTackingSubject: PublishSubject<Boolean> by inject(named("STOP_TRACKING_SUBJECT"))

    companion object {
        const val STOP_ACTION = "STOP_ACTION"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored.
        if(intent?.action == STOP_ACTION) {
            stopTackingSubject.onNext(true)
        }
    }
}
