// Stand-in for the Google Maps map, its UI settings and camera updates (play-services-maps, which
// needs Google Play services): keeps what is drawn on it (polylines, markers) and the camera
// update it was last moved to; a snapshot is a bitmap of the map fragment's view.
package com.google.android.gms.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor(private val fragment: SupportMapFragment) {
    fun interface SnapshotReadyCallback { fun onSnapshotReady(snapshot: Bitmap?) }
    fun interface OnMapLoadedCallback { fun onMapLoaded() }
    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }

    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    val polylines = mutableListOf<Polyline>()
    val markers = mutableListOf<Marker>()
    var camera: CameraUpdate? = null
        private set
    private var loaded: OnMapLoadedCallback? = null

    fun addPolyline(options: PolylineOptions) = Polyline(options.points.toList(), options.color, options.width, options.pattern)
        .also { polylines += it }

    fun addMarker(options: MarkerOptions) = Marker(options.position!!, options.icon).also { markers += it }

    fun moveCamera(update: CameraUpdate) { camera = update }

    /**
     * Moves at once with no animation, the same as moveCamera.
     */
    fun animateCamera(update: CameraUpdate) { camera = update }

    /** Nothing taps a marker here. */
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {}

    /** The map has loaded once its view has been through the main looper; only the latest callback runs. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        loaded = callback
        fragment.view?.post { loaded?.also { loaded = null }?.onMapLoaded() }
    }

    /** A bitmap of the map's view, or null while it has no size. */
    fun snapshot(callback: SnapshotReadyCallback) {
        val view = fragment.view?.takeIf { it.width > 0 && it.height > 0 }
        // The callback runs before snapshot returns, whereas the Maps SDK delivers its snapshot
        // asynchronously.
        callback.onSnapshotReady(view?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).also { b -> it.draw(Canvas(b)) } })
    }
}

class UiSettings internal constructor() {
    var isZoomGesturesEnabled = true
    var isScrollGesturesEnabled = true
    var isMapToolbarEnabled = true
    var isZoomControlsEnabled = false
    var isCompassEnabled = true
    var isRotateGesturesEnabled = true
    var isMyLocationButtonEnabled = true
}

/** A centre at a zoom, or bounds fitted with a padding. */
data class CameraUpdate internal constructor(val target: LatLng?, val zoom: Float?, val bounds: LatLngBounds?, val padding: Int)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom, null, 0)

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(null, null, bounds, padding)
}
