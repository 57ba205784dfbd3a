/*
 * Adds route drawing, markers, camera framing and map snapshots on top of the map held by
 * BaseMapFragment. Every drawing and camera call goes through the nullable map, so calls made
 * before onMapReady do nothing, and drawRoute also does nothing without a context. A route is two
 * polylines over the same points: a wide line in the primary color and a thin white dashed line.
 * Camera calls frame the points and can freeze user interaction. takeSnapshot waits for the map to
 * load and then passes the bitmap to onSnapshotReady, which subclasses override.
 */
package com.cytelix.runspace.core.presentation.util.map

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.cytelix.runspace.R
import com.cytelix.runspace.base.mvvm.BaseViewModel
import timber.log.Timber
import kotlin.math.min

abstract class BaseMapDrawingFragment<T: BaseViewModel> : BaseMapFragment<T>(){

    /**
     * Zoom level used only when the camera centers on a single point instead of fitting bounds.
     */
    private val DEFAULT_ZOOM = 15
    private val patternGapLengthPx = 5F
    private val patternDashLengthPx = 5F

    /**
     * Widths are in screen pixels, and the background line is ten times wider than the dashed
     * line.
     */
    private val widthDashLine = 1F
    private val widthBgLine = 10F

    private val dash: PatternItem = Dash(patternDashLengthPx)
    private val gap: PatternItem = Gap(patternGapLengthPx)

    //Create a stroke pattern of a dash followed by a gap.
    private val patternPolygonAlpha = listOf(dash, gap)

    open fun onSnapshotReady(snapshot: Bitmap) {
        Timber.d("Snapshot ready")
    }

    fun drawRoute(points: List<LatLng>) {
        context?.let {
            drawBgLine(points, it)
            drawDashLine(points, it)
        }
    }

    private fun drawDashLine(points: List<LatLng>, context: Context): Polyline? {
        map?.let {
            return it.addPolyline(
                getPolylineOptions(
                    points,
                    ContextCompat.getColor(context, R.color.white),
                    widthDashLine,
                    patternPolygonAlpha
                )
            )
        }
        return null
    }


    private fun drawBgLine(points: List<LatLng>, context: Context) {
        map?.let {
            it.addPolyline(
                getPolylineOptions(
                    points,
                    ContextCompat.getColor(context, R.color.primary),
                    widthBgLine
                )
            )
        }
    }

    private fun getPolylineOptions(
        points: List<LatLng>,
        color: Int,
        width: Float,
        pattern: List<PatternItem>? = null
    ): PolylineOptions {
        return PolylineOptions()
            .addAll(points)
            .color(color)
            .width(width)
            .pattern(pattern)
            .clickable(false)
    }

    fun addMarker(position: LatLng, icon: BitmapDescriptor?) {
        map?.let {
            it.addMarker(MarkerOptions().position(position).icon(icon))
        }

    }

    /**
     * The snapshot is taken from the map-loaded callback rather than at once, so the map has
     * finished rendering first. A null bitmap is dropped.
     */
    fun takeSnapshot() {
        val snapshotCallback = GoogleMap.SnapshotReadyCallback {
            if (it != null) {
                onSnapshotReady(it)
            }
        }

        val loadedCallback = GoogleMap.OnMapLoadedCallback {
            map?.snapshot(snapshotCallback)
        }

        map?.setOnMapLoadedCallback(loadedCallback)
    }

    fun animateCamera(points: List<LatLng>, freeze: Boolean) {
        val cameraUpdate = setupCamera(points)

        freezeCamera(freeze)

        map?.animateCamera(cameraUpdate)
    }

    fun moveCamera(points: List<LatLng>, freeze: Boolean) {
        val cameraUpdate = setupCamera(points)

        freezeCamera(freeze)

        map?.moveCamera(cameraUpdate)
    }

    /**
     * Three or more points fit a bounding box with padding. Otherwise the camera centers on the
     * first point at zoom 15, so with two points the second point is ignored. An empty list makes
     * points[0] throw, so callers must pass at least one point.
     */
    private fun setupCamera(points: List<LatLng>): CameraUpdate {
        return if (points.size > 2) {
            CameraUpdateFactory.newLatLngBounds(getBounds(points), getPadding())
        } else {
            CameraUpdateFactory.newLatLngZoom(points[0], DEFAULT_ZOOM.toFloat())
        }
    }

    /**
     * With freeze true, gestures and map controls are disabled; with false, they are enabled
     * again.
     */
    private fun freezeCamera(freeze: Boolean) {
        map?.let {
            it.uiSettings?.let { settings ->
                settings.isZoomGesturesEnabled = !freeze
                settings.isScrollGesturesEnabled = !freeze

                settings.isMapToolbarEnabled = !freeze
                settings.isZoomControlsEnabled = !freeze
                settings.isCompassEnabled = !freeze
                settings.isRotateGesturesEnabled = !freeze
            }
            
            // Returning true consumes marker taps, so while the map is frozen it skips its default
            // camera move and info window.
            it.setOnMarkerClickListener { freeze }
        }
    }

    /**
     * Padding is a tenth of the shorter screen side, so 1080x2340 px gives 108 px. Without a
     * context both sides read 0, and the padding is 0.
     */
    private fun getPadding(): Int {
        val width = getPixels(context?.resources?.displayMetrics?.widthPixels)
        val height = getPixels(context?.resources?.displayMetrics?.heightPixels)

        val padding = (min(width, height) / 10)
        return padding
    }

    private fun getBounds(points: List<LatLng>): LatLngBounds {
        val builder = LatLngBounds.Builder()
        points.forEach {
            builder.include(it)
        }

        return builder.build()
    }

    /**
     * A missing display metric becomes 0.
     */
    private fun getPixels(pixels: Int?): Int {
        pixels?.let {
            return pixels
        }

        return 0
    }

}
