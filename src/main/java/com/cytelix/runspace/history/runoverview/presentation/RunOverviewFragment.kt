/*
 * Shows a finished run's stats and route on a map and lets the user share an image of them. The
 * run arrives as a serialized RunOverviewData in the fragment arguments and is saved in the view
 * model. It is observed only once the base class reports the map ready, so the text and the route
 * are bound together. Sharing inflates a separate layout, fills it with the current data and calls
 * takeSnapshot; onSnapshotReady then renders that layout to a bitmap and opens a share chooser.
 * The back key, the header arrow and system back all end in closeFragment.
 */
package com.cytelix.runspace.history.runoverview.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.Image
import com.cytelix.runspace.core.presentation.util.createInformativeAlertDialog
import com.cytelix.runspace.core.presentation.util.map.BaseMapDrawingFragment
import com.cytelix.runspace.databinding.FragmentRunOverviewBinding
import com.cytelix.runspace.databinding.LayoutOverviewShareImageBinding
import com.cytelix.runspace.history.runoverview.domain.entities.RunOverviewData
import java.io.IOException
import timber.log.Timber

class RunOverviewFragment : BaseMapDrawingFragment<RunOverviewViewModel>() {

    override val viewModel: RunOverviewViewModel by viewModels()

    private lateinit var binding: FragmentRunOverviewBinding
    /**
     * Assigned only in startShareImage, so onSnapshotReady must run after it or reading this
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var shareImageBinding: LayoutOverviewShareImageBinding
    override var mapFragment: SupportMapFragment? = null
    override val isNavigationBarVisible = false
    private var parentActivity: MainActivity? = null

    /**
     * Registered while the fragment is being constructed, as the result API requires. The callback
     * ignores the result code, so the confirmation dialog appears however the chooser was left.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            receivedActivityResult()
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRunOverviewBinding
            .inflate(inflater, container, false)
        // The cast requires the inflated layout to already hold a SupportMapFragment with id map.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        this.mapFragment = mapFragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null if the host is not MainActivity, in which case closeFragment does nothing.
        parentActivity = activity as? MainActivity
        setupBack()
        arguments?.apply {
            // The arguments must carry a RunOverviewData under this key, otherwise the non-null
            // cast throws.
            viewModel.saveData(getSerializable(RUN_OVERVIEW_DATA_KEY) as RunOverviewData)
        }
        binding.share.setOnClickListener {
            onShareImageClicked()
        }

        binding.runOverviewHeader.ivBack.setOnClickListener {
            goBack()
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closeFragment()
                }
            }
        )
    }

    override fun onMapReadyCalled() {
        super.onMapReadyCalled()
        // If the map is null nothing is bound, not even the text fields.
        if (map != null) {
            viewModel.runOverviewLiveData.observe(viewLifecycleOwner) {
                bindOverviewActivityData(it)
                bindMapData(it.points)
            }
        }
    }

    override fun onSnapshotReady(snapshot: Bitmap) {
        // The snapshot is placed into the share layout before that layout is rendered, so the
        // shared image contains the map.
        shareImageBinding.map.setImageBitmap(snapshot)
        shareImage(Image.createBitmap(shareImageBinding.root))
    }


    private fun shareImage(bitmap: Bitmap) {
        activity?.let {
            try {
                // If getImageUri throws IOException, the error is logged and no chooser is shown.
                val shareIntent = createShareIntent(Image.getImageUri(it, bitmap))
                activityResultLauncher
                    .launch(
                        Intent.createChooser(shareIntent, "Share Image")
                    )
            } catch (exception: IOException) {
                Timber.e("Error while creating shareImage URI: $exception")
            }
        }
    }

    /**
     * The read-URI flag lets the receiving app open the content URI.
     */
    private fun createShareIntent(contentUri: Uri): Intent {
        return Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, contentUri)
            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    private fun receivedActivityResult() {
        context?.let { context ->
            val dialog = createInformativeAlertDialog(
                context,
                resources.getString(R.string.done),
                resources.getString(R.string.shared_image_dialog_message)
            )
            dialog.show()
            // Looked up after show because the dialog's views exist from then on. CENTER or CENTER
            // is just CENTER.
            dialog.findViewById<TextView>(android.R.id.message).gravity =
                Gravity.CENTER.or(Gravity.CENTER)
        }
    }

    private fun startShareImage(context: Context) {
        // With no data loaded, sharing stops here and no snapshot is requested.
        if (viewModel.runOverviewLiveData.value == null) {
            Timber.e("there is no data to share")
            return
        }
        val overviewData = viewModel.runOverviewLiveData.value!!

        // Inflated without a parent, so this layout is never shown on screen and is used only to
        // build the bitmap.
        shareImageBinding =
            LayoutOverviewShareImageBinding.inflate(LayoutInflater.from(context))

        with(shareImageBinding.layoutRunOverviewActivity) {
            tvHeart.text = overviewData.heart
            tvCalories.text = overviewData.calories
            tvRoute.text = overviewData.route
            tvTimer.text = overviewData.timer
        }

        takeSnapshot()
    }


    private fun bindOverviewActivityData(run: RunOverviewData) {
        binding.layoutRunOverviewActivity.apply {
            tvTimer.text = run.timer
            tvHeart.text = run.heart
            tvRoute.text = run.route
            tvCalories.text = run.calories
        }

        binding.runOverviewHeader.tvDate.text = run.date
    }

    private fun bindMapData(points: List<LatLng>) {
        // An empty route skips drawing, markers and camera movement. A single point gets both
        // markers at the same spot.
        if (points.isNotEmpty()) {
            drawRoute(points)
            addStartStopMarkers(points.first(), points.last())
            animateCamera(points, true)
        }
    }

    private fun addStartStopMarkers(startPoint: LatLng, stopPoint: LatLng) {
        val startMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_run_pin)
        val stopMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_flag_icon)
        addMarker(startPoint, startMarkerIcon)
        addMarker(stopPoint, stopMarkerIcon)
    }

    private fun setupBack() {
        with(binding.root) {
            // The root must be focusable and focused to receive key events. Only ACTION_DOWN is
            // handled, so one press closes the fragment once.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK
                ) {
                    goBack()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun onShareImageClicked() = context?.let { startShareImage(it) }

    private fun goBack() {
        // Either value of the rating flag leads to closeFragment.
        when (isRatingEnabled()) {
            false -> closeFragment()
            true -> closeFragment()
        }
    }

    /**
     * Missing arguments or a missing key both give false.
     */
    private fun isRatingEnabled(): Boolean =
        arguments?.getBoolean(RATING_ENABLED_KEY) ?: false

    private fun closeFragment() {
        // Pops back to the history screen if MainActivity recorded it as the previous destination.
        // Otherwise it pops back to the run screen; in both cases that destination is itself
        // removed (inclusive).
        val previousFragment = if (parentActivity?.previousFragment == R.id.navigation_history)
            R.id.navigation_history else R.id.navigation_run

        val navOptions: NavOptions = NavOptions.Builder().setPopUpTo(
            previousFragment,
            true
        ).build()

        parentActivity?.closeRunOverviewFragment(
            navOptions,
            viewModel.runOverviewLiveData.value
        )
    }

    companion object {
        /**
         * Argument keys shared with whoever builds this fragment's arguments.
         */
        val RUN_OVERVIEW_DATA_KEY = "RUN_OVERVIEW_DATA_KEY"
        val RATING_ENABLED_KEY = "RATING_ENABLED_KEY"
    }
}
