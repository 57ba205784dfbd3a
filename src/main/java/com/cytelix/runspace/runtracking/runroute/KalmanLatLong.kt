package com.cytelix.runspace.runtracking.runroute

import kotlin.math.max

/**
 * Smooths GPS fixes: a one-state Kalman filter on latitude and longitude, whose uncertainty (in
 * square metres) grows with the time since the last fix at the given speed and shrinks with each
 * fix by that fix's accuracy.
 */
class KalmanLatLong(private val minAccuracy: Float = 1f) {

    /** Fixes rejected in a row by the caller; it resets the filter past its limit. */
    var consecutiveRejectCount = 0

    private var timeStampMillis = 0L
    private var lat = 0.0
    private var lng = 0.0
    /** Negative until the first fix. */
    private var variance = -1f

    fun get_lat(): Double = lat

    fun get_lng(): Double = lng

    /**
     * Adds one fix: accuracy in metres, timeStampMillis in milliseconds, qMetresPerSecond the
     * expected speed (how far the position may move between fixes).
     */
    fun Process(latMeasurement: Double, lngMeasurement: Double, accuracy: Float, timeStampMillis: Long, qMetresPerSecond: Float) {
        // Accuracy is floored at minAccuracy. With an accuracy of 0 the gain would be 1 and the
        // fix would replace the estimate outright.
        val measurementAccuracy = max(accuracy, minAccuracy)
        if (variance < 0) {
            this.timeStampMillis = timeStampMillis
            lat = latMeasurement
            lng = lngMeasurement
            // The first fix is taken as is, and its uncertainty is its accuracy squared: 5 m gives
            // 25 m².
            variance = measurementAccuracy * measurementAccuracy
            return
        }
        val elapsedMillis = timeStampMillis - this.timeStampMillis
        // A fix with an equal or older timestamp adds no uncertainty and leaves the stored time
        // unchanged.
        if (elapsedMillis > 0) {
            // For example, 2000 ms at 3 m/s adds 2000 * 9 / 1000 = 18 m².
            variance += elapsedMillis * qMetresPerSecond * qMetresPerSecond / 1000
            this.timeStampMillis = timeStampMillis
        }
        // The gain is between 0 and 1. With variance 18 and accuracy 6 (36), the gain is 18 / 54 =
        // 1/3, so the estimate moves a third of the way toward the fix.
        val gain = variance / (variance + measurementAccuracy * measurementAccuracy)
        lat += gain * (latMeasurement - lat)
        lng += gain * (lngMeasurement - lng)
        // In that example the variance becomes 18 * 2/3 = 12.
        variance *= (1 - gain)
    }
}
