// Stand-in for the Google Maps fragment (com.google.android.gms:play-services-maps, which needs
// Google Play services): its view is a plain placeholder, and the map is ready once that view
// exists.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

open class SupportMapFragment : Fragment() {
    private val map by lazy { GoogleMap(this) }
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.rgb(229, 227, 223)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        waiting.toList().also { waiting.clear() }.forEach { it.onMapReady(map) }
    }

    /** Answers once the fragment's view exists, at once if it exists already. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (view != null) callback.onMapReady(map) else waiting += callback
    }
}
