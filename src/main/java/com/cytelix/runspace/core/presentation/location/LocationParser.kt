/*
 * Builds a Maps LatLng from a latitude and longitude in degrees.
 */
package com.cytelix.runspace.core.presentation.location

import com.google.android.gms.maps.model.LatLng

fun parse(
    lat: Double,
    lng: Double
) = LatLng(lat, lng)
