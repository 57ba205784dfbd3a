package com.cytelix.runspace.runtracking.runroute

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Listens to network, GPS and passive providers at once, passes fixes through an accuracy/distance
 * gate and a Kalman filter, and reports only smoothed points to the listener.
 */
class RunRouteTracker(private val context: Context) : LocationListener {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var lastLocation: Location? = null

    private var listener: ((LatLng) -> Unit)? = null

    // The minimum time between updates in milliseconds
    private val LOCATION_UPDATES_MIN_TIME: Long = 2000

    // The minimum distance to change Updates in meters
    private val LOCATION_UPDATES_MIN_DISTANCE = 0.3f

    private var MIN_ACCURACY_VALUE = 0
    private val MAX_ACCURACY_VALUE = 11

    private var runStartTimeInMillis = 0L

    // kalman filter variables
    private val Q_VALUE = 3f
    private val MAX_CONSECUTIVE_REJECTS = 3f
    private var kalmanFilter = KalmanLatLong()
    private var currentSpeed = 0f

    /**
     * Starts tracking
     */
    fun start(listener: (LatLng) -> Unit) {

        // Check permission for location
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("Location permission not allowed!")
            // Without either location permission no listener is stored and no updates are
            // requested, so nothing is ever reported.
            return
        }

        this.listener = listener

        // Same clock as Location.elapsedRealtimeNanos, so filter timestamps are milliseconds since
        // the run started.
        this.runStartTimeInMillis = TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos())

        // gettings GPS status
        val isGPSEnabled = locationManager
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

        // getting network status
        val isNetworkEnabled = locationManager
            .isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        val isPassiveEnabled = locationManager.
            isProviderEnabled(LocationManager.PASSIVE_PROVIDER)

        // Every enabled provider reports into this same listener, so fixes from different sources
        // interleave and all go through the same filter.
        if (isNetworkEnabled) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                LOCATION_UPDATES_MIN_TIME, LOCATION_UPDATES_MIN_DISTANCE, this
            )
        }

        if (isGPSEnabled) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                LOCATION_UPDATES_MIN_TIME, LOCATION_UPDATES_MIN_DISTANCE, this
            )
        }

        if (isPassiveEnabled) {
            locationManager.requestLocationUpdates(
                LocationManager.PASSIVE_PROVIDER,
                LOCATION_UPDATES_MIN_TIME, LOCATION_UPDATES_MIN_DISTANCE, this
            )
        }
    }

    /**
     * Stops tracking
     */
    fun stop() {
        locationManager.removeUpdates(this)
        this.listener = null
    }

    /**
     * Client's location changed
     * LocationListener callback
     *
     * @param location: The client's new location
     */
    override fun onLocationChanged(location: Location) {
        // Filter new location (to avoid unnecessary points which are very wrong)
        if (isBetterLocation(location, lastLocation)) {
            // Fixes rejected by isBetterLocation never reach the filter, so they neither move the
            // estimate nor count as rejects.
            filterWithKalman(location)
        }
    }

    override fun onStatusChanged(provider: String?, statusStatus: Int, bundle: Bundle?) {
        Timber.i("LocationListener: onStatusChanged")
    }

    override fun onProviderDisabled(provider: String) {
        Timber.i("LocationListener: onProviderDisabled")
    }

    override fun onProviderEnabled(provider: String) {
        Timber.i("LocationListener: onProviderEnabled")
    }

    private fun filterWithKalman(location: Location) {
        // Before any accepted fix, or when the last speed was 0, Q_VALUE (3) is used as the
        // process noise speed.
        val curSpeed = if (currentSpeed == 0f) Q_VALUE else currentSpeed
        // Example: a fix at 125000 ms of elapsed realtime with a run start of 120000 ms gives
        // 5000.
        var elapsedRealtime = location.elapsedRealtimeNanos / 1000000 - runStartTimeInMillis

        kalmanFilter.Process(
            location.latitude, location.longitude, location.accuracy,
            elapsedRealtime, curSpeed
        )

        var predictedLat: Double = kalmanFilter.get_lat()
        var predictedLng: Double = kalmanFilter.get_lng()

        // Only latitude and longitude are set here, which is all distanceTo needs.
        var predictedLocation = Location("") // provider name is unecessary

        predictedLocation.latitude = predictedLat
        predictedLocation.longitude = predictedLng
        val predictedDeltaInMeters: Float = predictedLocation.distanceTo(location)

        // A fix more than 60 m from the filtered estimate is rejected without being reported or
        // saved as lastLocation.
        if(predictedDeltaInMeters > 60) {
            kalmanFilter.consecutiveRejectCount++

            if (kalmanFilter.consecutiveRejectCount > MAX_CONSECUTIVE_REJECTS) {
                kalmanFilter = KalmanLatLong() // Reset Kalman Filter if it rejects more
                // than 3 times in raw.
            }
        }
        else {
            kalmanFilter.consecutiveRejectCount = 0
            currentSpeed = location.speed

            val newPoint = LatLng(
                predictedLocation.latitude,
                predictedLocation.longitude
            )

            val currentListener = listener
            if (currentListener != null) {
                currentListener.invoke(newPoint)
                // lastLocation only advances when a listener exists. It is the fix itself, so the
                // same fix delivered again (GPS and passive provider) is dropped as jitter.
                lastLocation = location
            }
        }
    }

    /** Determines whether one Location reading is better than the current Location
     * fix
     * @param location The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to
     * compare the new one  */
    private fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {

        // The first fix always passes, and so does every fix until a point has been reported.
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true
        }

        // Check whether the new location fix is more or less accurate
        val accuracy = location.accuracy

        var isLessAccurate = false
        var isMoreAccurate = false

        if (accuracy > MAX_ACCURACY_VALUE) {
            isLessAccurate = true
        }

        // With MIN_ACCURACY_VALUE at 0 and accuracy never negative, this does not trigger.
        if (accuracy < MIN_ACCURACY_VALUE) {
            isMoreAccurate = true
        }

        // Only fixes with accuracy between 0 and 11 m get here; anything worse returns false.
        if (!isLessAccurate && !isMoreAccurate) {
            // Check the distance between points, filter out points with minimum distance
            val distanceDelta = location.distanceTo(currentBestLocation).toDouble()

            // Moves under 0.5 m are treated as jitter and jumps over 100 m as outliers; both are
            // dropped.
            val avoidMinDistanceFilter = distanceDelta in 0.5..100.0

            if (avoidMinDistanceFilter) {
                return  true
            }
        }

        return false
    }
}
