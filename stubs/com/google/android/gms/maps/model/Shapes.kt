// Stand-in for the Google Maps drawing options and shapes (play-services-maps, which needs Google
// Play services): polyline and marker options, the polylines and markers a map keeps, stroke
// pattern items and icons from resources.
package com.google.android.gms.maps.model

open class PatternItem internal constructor()

class Dash(val length: Float) : PatternItem()

class Gap(val length: Float) : PatternItem()

class BitmapDescriptor internal constructor(val resourceId: Int)

object BitmapDescriptorFactory {
    /**
     * This works at any time here, while the Maps factory throws until the map or MapsInitializer
     * has been initialised.
     */
    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId)
}

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var color = 0xff000000.toInt()
        private set
    var width = 10F
        private set
    var pattern: List<PatternItem>? = null
        private set
    var isClickable = false
        private set

    fun addAll(points: Iterable<LatLng>) = apply { this.points += points }
    fun color(color: Int) = apply { this.color = color }
    fun width(width: Float) = apply { this.width = width }
    fun pattern(pattern: List<PatternItem>?) = apply { this.pattern = pattern }
    fun clickable(clickable: Boolean) = apply { isClickable = clickable }
}

class Polyline internal constructor(val points: List<LatLng>, val color: Int, val width: Float, val pattern: List<PatternItem>?)

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(position: LatLng) = apply { this.position = position }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class Marker internal constructor(val position: LatLng, val icon: BitmapDescriptor?)
