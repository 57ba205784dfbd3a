/*
 * Wraps Android's CountDownTimer so a run's countdown can be paused, resumed and moved by whole
 * minutes. leftTime holds elapsed milliseconds. setupTimer builds each timer for timeLimit minus
 * leftTime, and every tick writes leftTime back, so a rebuild continues from the last tick. init
 * must be called first, and it starts counting itself unless the saved time already reaches the
 * limit.
 */
package com.cytelix.runspace.runtracking.util

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent

class RunTrackingCountDownTimer : KoinComponent {

    private lateinit var onTickListener: (Long) -> Unit
    private lateinit var onFinishListener: () -> Unit
    private lateinit var countDownTimer: CountDownTimer
    private var timeLimit: Long = 0
    private var leftTime: Long = 0
    private var isPaused: Boolean = false
    var countDownInterval: Long = 0

    fun init(
        timeLimit: Long, countDownInterval: Long = 1000, elapsedTimeMillis: Int,
        onTickListener: (Long) -> Unit, onFinishListener: () -> Unit
    ) {
        this.onTickListener = onTickListener
        this.onFinishListener = onFinishListener

        this.timeLimit = timeLimit
        this.countDownInterval = countDownInterval
        this.leftTime = 0

        setupTimer()
        skipTimeToPosition(elapsedTimeMillis)
    }

    fun start() {
        // A paused timer is rebuilt from leftTime, because starting the cancelled CountDownTimer
        // would run its whole original duration again.
        if (isPaused) {
            restart()
            return
        }

        isPaused = false
        countDownTimer.start()
    }

    fun stop() {
        if (!::countDownTimer.isInitialized) {
            setupTimer()
        }

        isPaused = true
        countDownTimer.cancel()
    }

    fun skipTimeForward() {
        leftTime += TimeUnit.MINUTES.toMillis(1)
        if (leftTime >= timeLimit) {
            leftTime = timeLimit
            // Example: with a limit of 300000 and 270000 elapsed, the new value 330000 is clamped
            // to 300000. The listeners get a zero tick and finish, and no new timer is started.
            onTickListener(0)
            onFinishListener()
            return
        }

        restart()
    }

    fun skipTimeBackward() {
        leftTime -= TimeUnit.MINUTES.toMillis(1)
        // Example: 30000 elapsed becomes -30000 and is clamped to 0, so the restarted timer runs
        // the full limit.
        if (leftTime < 0) {
            leftTime = 0
        }

        restart()
    }

    private fun skipTimeToPosition(position: Int) {
        leftTime += position
        // Unlike skipTimeForward, reaching the limit here calls only onFinishListener, with no
        // zero tick.
        if (leftTime >= timeLimit) {
            leftTime = timeLimit
            onFinishListener()
            return
        }

        restart()
    }

    private fun restart() {
        setupTimer()
        isPaused = false
        countDownTimer.start()
    }

    private fun setupTimer() {
        // Cancelling the previous timer means only one countdown feeds the listeners.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }

        countDownTimer = object : CountDownTimer(timeLimit - leftTime, countDownInterval) {

            override fun onFinish() {
                onFinishListener()
            }

            override fun onTick(millisUntilFinished: Long) {
                leftTime = timeLimit - millisUntilFinished
                onTickListener(millisUntilFinished)
            }
        }
    }
}
