package com.cytelix.runspace.runtracking.stepcounter

import kotlin.math.sqrt

/**
 * Finds steps in accelerometer readings: the length of the acceleration vector, smoothed over a
 * few readings, rises above gravity by a threshold once per step. The listener is called once for
 * each rise, and rises closer together than MIN_STEP_INTERVAL_NS count once.
 */
class StepDetector(private val stepListener: () -> Unit) {

    private val window = FloatArray(WINDOW_SIZE)
    private var readings = 0
    private var aboveThreshold = false
    private var lastStepTimeNs = 0L

    fun updateAccel(timeNs: Long, x: Float, y: Float, z: Float) {
        // This is a ring of the last four magnitudes. Until four readings exist, only those seen
        // so far are averaged.
        window[readings % WINDOW_SIZE] = sqrt(x * x + y * y + z * z)
        readings++
        val smoothed = window.take(minOf(readings, WINDOW_SIZE)).average().toFloat()

        // A step starts above 9.81 + 2 = 11.81. The smoothed value must fall below 10.81 before
        // another rise counts, so noise near the line gives one step.
        if (!aboveThreshold && smoothed > GRAVITY + STEP_THRESHOLD) {
            aboveThreshold = true
            // lastStepTimeNs 0 means no step yet. After that, rises within 250 ms of the last step
            // are not counted, which allows at most four steps a second.
            if (lastStepTimeNs == 0L || timeNs - lastStepTimeNs > MIN_STEP_INTERVAL_NS) {
                lastStepTimeNs = timeNs
                stepListener()
            }
        } else if (aboveThreshold && smoothed < GRAVITY + STEP_THRESHOLD / 2) {
            aboveThreshold = false
        }
    }

    companion object {
        private const val WINDOW_SIZE = 4
        private const val GRAVITY = 9.81f
        private const val STEP_THRESHOLD = 2f
        private const val MIN_STEP_INTERVAL_NS = 250_000_000L
    }
}
