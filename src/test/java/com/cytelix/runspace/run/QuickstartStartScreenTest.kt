/*
 * Each call to openQuickstart selects tab 1 and then tab 0, so it switches away and back and
 * counts as one opening of the quickstart screen. A GPS last-known location is placed in the
 * shadow LocationManager first. The first opening is expected to show no dialog, and the second to
 * show the location rationale. answerPermission presses the rationale's positive button, checks
 * that the request asks only for fine location, and feeds back a grant or a denial. A denial is
 * expected to show the denied dialog, and a later grant to move the map camera to the fix at zoom
 * 15.
 */
package com.cytelix.runspace.run

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.cytelix.runspace.R
import com.cytelix.runspace.run.main.RunFragment
import com.cytelix.runspace.run.quickstart.QuickstartFragment
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.idle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The quickstart start screen asks for location from its second opening on. */
@RunWith(RobolectricTestRunner::class)
class QuickstartStartScreenTest : AppTest() {

    @Test
    fun secondOpeningAsksForLocationDeniedShowsTheDeniedDialogGrantedMovesTheCameraToTheFix() {
        val main = AppServers.launchMain()
        // These coordinates are later expected as the camera target after the grant.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.137; longitude = 11.575; time = System.currentTimeMillis() }
        shadowOf(main.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val tabs = (AppServers.mainScreen(main) as RunFragment).requireView().findViewById<TabLayout>(R.id.homeTabLayout)
        fun openQuickstart(): QuickstartFragment {
            tabs.getTabAt(1)!!.select()
            idle()
            tabs.getTabAt(0)!!.select()
            idle()
            return AppServers.homeScreen(main) as QuickstartFragment
        }
        // Returns the latest dialog's title only while that dialog is showing, otherwise null, so
        // a dismissed dialog does not count.
        fun dialogTitle() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).title.toString() }
        fun answerPermission(result: Int) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            // generateSequence polls nextStartedActivityForResult until it returns null, and last
            // picks the latest permission request among all recorded starts; it throws when none
            // matches.
            val request = generateSequence { shadowOf(main).nextStartedActivityForResult }
                .last { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }.intent
            val asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.toList())
            // The grant is applied to the shadow application before the result is delivered, so a
            // check made on receiving the result sees the permission as granted.
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(main.application).grantPermissions(*asked)
            // The answer arrives through the activity result path as a RESULT_OK intent that holds
            // the permission names and one result per name, here a single result for the single
            // permission.
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
            idle()
        }

        // The first opening asks nothing.
        openQuickstart()
        assertEquals(null, dialogTitle())

        openQuickstart()
        assertEquals(main.getString(R.string.location_permission_title), dialogTitle())
        answerPermission(PackageManager.PERMISSION_DENIED)
        assertEquals(main.getString(R.string.location_permission_error_title), dialogTitle())
        // Closes the denied dialog so the next opening starts with no dialog showing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        val quickstart = openQuickstart()
        assertEquals(main.getString(R.string.location_permission_title), dialogTitle())
        answerPermission(PackageManager.PERMISSION_GRANTED)
        assertEquals(CameraUpdateFactory.newLatLngZoom(LatLng(48.137, 11.575), 15F), AppServers.map(quickstart).camera)
    }
}
