/*
 * A base fragment for map screens that asks for location permission, shows the my-location layer
 * and centers the camera on the device. onViewCreated registers the permission launcher. When the
 * map is ready, the permission check runs unless this is the first opening. A granted permission
 * enables the location UI and moves the camera to the last known location. Otherwise an
 * explanation dialog leads to the system request, and a denial leads to a dialog that opens app
 * settings. The alertDialog and isShowingAlertDialog fields, inherited from BaseMapFragment, are
 * shared by both dialog builders so that only one dialog is shown at a time.
 */
package com.cytelix.runspace.run.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.R
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.core.presentation.util.PermissionType
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.createAlertDialogWitTitleAndButtons
import com.cytelix.runspace.core.presentation.util.hasPermission
import com.cytelix.runspace.core.presentation.util.map.BaseMapFragment
import com.cytelix.runspace.run.runselection.settings.IRunSettings
import org.koin.android.ext.android.inject
import timber.log.Timber

abstract class BaseMapLocationFragment<T : BaseViewModel> : BaseMapFragment<T>(),
    OnMapReadyCallback {

    private val PERMISSIONS_REQUEST_LOCATION = 1
    /**
     * The zoom level used for both the device location and the fallback position, converted to
     * Float when building the camera update.
     */
    private val DEFAULT_ZOOM = 15

    private val runSettings: IRunSettings by inject()

    protected val resourceProvider: ResourceProvider by inject()

    /**
     * This is assigned in onViewCreated; checkLocationPermission launches it later, so the
     * launcher must be registered before any map-ready callback reaches that call.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Activity Result API requires registration before the fragment reaches STARTED, which
        // is why this happens here and not when permission is needed.
        setupRequestPermissionLauncher()
    }

    override fun onMapReadyCalled() {
        // The location permission is not requested on the very first opening
        if (!isFirstOpening()) {
            // isFirstOpening also increments the stored start count, so every map-ready callback
            // counts as one opening, whether or not the check runs.
            checkLocationPermission()
        }
    }

    /**
     * Reports through the callback instead of returning a value: false when there is no
     * LocationManager, true when the GPS provider is already on, and false when the user declines
     * the dialog. The positive choice opens the system location settings screen.
     */
    protected fun enableLocation(completedListener: (Boolean) -> Unit) {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        when {
            locationManager == null -> completedListener(false)
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> completedListener(true)
            else -> {
                showEnableLocationDialog { isPositive ->
                    when {
                        isPositive -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        else -> completedListener(false)
                    }
                }
            }
        }
    }

    private fun showEnableLocationDialog(completedListener: (Boolean) -> Unit) {
        // If another dialog is already up, nothing is shown and completedListener is not invoked.
        if (!isShowingAlertDialog) {
            alertDialog =
                context?.createAlertDialogWitTitleAndButtons(
                    title = resourceProvider.getString(R.string.enable_gps_title),
                    message = resourceProvider.getString(R.string.enable_gps_massage),
                    positiveButton = resourceProvider.getString(R.string.enable_gps_positive_button),
                    negativeButton = resourceProvider.getString(R.string.enable_gps_negative_button),
                    listener = object : DialogListener {
                        override fun onPositiveResult() {
                            isShowingAlertDialog = false
                            completedListener(true)
                        }

                        override fun onNegativeResult() {
                            isShowingAlertDialog = false
                            completedListener(false)
                        }
                    })

            // The flag is set only when a dialog was actually built; a null context leaves it
            // false. Making the dialog non-cancelable means only the two buttons can clear the
            // flag, so back or an outside tap cannot leave it stuck at true.
            alertDialog?.let {
                isShowingAlertDialog = true
                it.setCancelable(false)
                it.show()
            }
        }
    }

    private fun checkLocationPermission() {
        context?.let { context ->
            if (context.hasPermission(PermissionType.LOCATION)) {
                updateLocationUI()
            } else {
                createLocationPermissionDialog(
                    title = resourceProvider.getString(R.string.location_permission_title),
                    massage = resourceProvider.getString(R.string.location_permission_explanation),
                    positiveButton = resourceProvider.getString(R.string.location_permission_positive_button),
                    negativeButton = resourceProvider.getString(R.string.location_permission_negative_button)
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
    }

    /**
     * Follows the same single-dialog guard as showEnableLocationDialog, but the negative button
     * only clears the flag and runs no callback.
     */
    private fun createLocationPermissionDialog(
        title: String,
        massage: String,
        positiveButton: String,
        negativeButton: String,
        onPositiveResult: () -> Unit
    ) {
        if (!isShowingAlertDialog) {
            alertDialog =
                context?.createAlertDialogWitTitleAndButtons(
                    title = title,
                    message = massage,
                    positiveButton = positiveButton,
                    negativeButton = negativeButton,
                    listener = object : DialogListener {
                        override fun onPositiveResult() {
                            isShowingAlertDialog = false
                            onPositiveResult()
                        }

                        override fun onNegativeResult() {
                            isShowingAlertDialog = false
                        }
                    })

            alertDialog?.let {
                isShowingAlertDialog = true
                it.setCancelable(false)
                it.show()
            }
        }
    }

    private fun isFirstOpening(): Boolean {
        // The value is read before the increment, so the result describes the state before this
        // opening is recorded.
        val isFirstOpening = runSettings.isFirstRunSelectionOpening()
        runSettings.incrementRunSelectionStartCount()
        return isFirstOpening
    }

    private fun setupRequestPermissionLauncher() {
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    Timber.d("Location permission granted.")
                    updateLocationUI()
                    enableLocation { }
                } else {
                    Timber.d("Location permission denied.")
                    createLocationPermissionDialog(
                        title = resourceProvider.getString(R.string.location_permission_error_title),
                        massage = resourceProvider.getString(R.string.location_permission_error_explanation),
                        positiveButton = resourceProvider.getString(R.string.location_permission_settings_button),
                        negativeButton = resourceProvider.getString(R.string.location_permission_dismiss_button)
                    ) {
                        IntentNavigator.openSettings(context)
                    }
                }
            }
    }

    private fun updateLocationUI() {
        try {
            // map stays null until the map is ready; getDeviceLocation is still called in that
            // case. Enabling the my-location layer throws SecurityException without permission,
            // which is caught and logged.
            if (map != null) {
                map?.isMyLocationEnabled = true
                map?.uiSettings?.isMyLocationButtonEnabled = true
            }
            getDeviceLocation()
        } catch (e: SecurityException) {
            Timber.d("Exception: ${e}")
        }
    }

    private fun getDeviceLocation() {
        try {
            activity?.let { activity ->
                val fusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(activity)
                // lastLocation is an asynchronous Task. The listener is registered with the
                // activity, so it is tied to that activity's lifecycle.
                val lastKnownLocation = fusedLocationProviderClient.lastLocation
                lastKnownLocation.addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        val location = task.result
                        Timber.d("Current location: $location")
                        // A successful task can still yield a null location, for example when no
                        // fix is cached; the camera is then left where it is.
                        location?.let {
                            this.map?.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(it.latitude, it.longitude),
                                    DEFAULT_ZOOM.toFloat()
                                )
                            )
                        }
                    } else {
                        // On task failure, the camera moves to fixed coordinates at DEFAULT_ZOOM
                        // and the my-location button is hidden.
                        Timber.d("Current location is null. Using defaults.")
                        this.map?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(47.7511, -120.7401),
                                DEFAULT_ZOOM.toFloat()
                            )
                        )
                        this.map?.uiSettings?.isMyLocationButtonEnabled = false
                    }
                }
            }
        } catch (e: SecurityException) {
            Timber.d("Exception: ${e}")
        }
    }
}
