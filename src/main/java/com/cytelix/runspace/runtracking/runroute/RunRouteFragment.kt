/*
 * Shows a route on a map with the navigation bar hidden. onCreateView inflates the layout and
 * keeps the map child fragment. onViewCreated hides the bar, wires the back button, starts
 * observing routeLiveData and then calls getPoints. Each route that is emitted is drawn by
 * updateRoute with the base class helpers.
 */
package com.cytelix.runspace.runtracking.runroute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.map.BaseMapDrawingFragment
import com.cytelix.runspace.databinding.FragmentRunRouteBinding

class RunRouteFragment : BaseMapDrawingFragment<RunRouteViewModel>() {

    override val viewModel: RunRouteViewModel by viewModels()
    override var mapFragment: SupportMapFragment? = null
    override var isNavigationBarVisible: Boolean = false

    private val startIcon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_run_pin)

    private lateinit var binding: FragmentRunRouteBinding


    ////////////////////////////////////////////////////////////////////////////////////
    /// Override FUN                                                                 ///
    ////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRunRouteBinding.inflate(inflater, container, false)
        // The map lives in a child fragment, so it is looked up through childFragmentManager
        // rather than the activity's manager.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.hideNavigationBar(true)

        binding.header.ivBack.setOnClickListener {
            (activity as? MainActivity)?.goBack()
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. It
        // is registered before getPoints is called.
        viewModel.routeLiveData.observe(viewLifecycleOwner) { route ->
            updateRoute(route)
        }

        viewModel.getPoints()
    }

    private fun updateRoute(route: List<LatLng>) {
        // route[0] requires a non-empty list; an empty route throws IndexOutOfBoundsException. The
        // start pin marks the first point.
        addMarker(route[0], startIcon)
        drawRoute(route)
        animateCamera(route, freeze = false)

    }
}
