/*
 * Gives map screens a nullable GoogleMap. After the view is created, it requests the map from the
 * subclass's mapFragment, stores it in onMapReady and then calls onMapReadyCalled.
 */
package com.cytelix.runspace.core.presentation.util.map

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.base.mvvm.BaseViewModel
import timber.log.Timber

abstract class BaseMapFragment<T: BaseViewModel> : BaseFragment<T>(), OnMapReadyCallback{
    protected var map: GoogleMap? = null

    open fun onMapReadyCalled() {
        Timber.d("Map is ready")
    }

    /**
     * If this is null when onViewCreated runs, getMapAsync is never called and map stays null.
     */
    abstract var mapFragment: SupportMapFragment?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapFragment?.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        // The map is assigned before the hook so that overrides of onMapReadyCalled can use it.
        this.map = map
        onMapReadyCalled()
    }
}
