/*
 * Follows one quickstart run through the history screen: the run is inserted with a two-point
 * route, the history tab shows its totals and card, a click opens RunOverviewFragment with the
 * run's data, the map and the share chooser are checked, and a long click deletes the run. Each
 * screen change is awaited with AppServers.await before its views are read.
 */
package com.cytelix.runspace.account

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import android.view.View
import android.widget.TextView
import com.cytelix.runspace.R
import com.cytelix.runspace.testservers.AppServers.onWorker
import com.cytelix.runspace.testservers.AppServers.await
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.repositories.QuickstartRepository
import com.cytelix.runspace.history.runoverview.domain.entities.RunOverviewData
import com.cytelix.runspace.history.runoverview.presentation.RunOverviewFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HistoryTest : AppTest() {

    @Test
    fun historyShowsTotalsOpensTheRunOverviewAndDeletesTheRun() {
        val main = AppServers.launchMain()
        val route = listOf(LatLng(52.50, 13.40), LatLng(52.51, 13.41))
        // With 1800 and 3.0 the expected pace follows: 1800 seconds over 3.0 miles is 600 seconds
        // a mile, shown as 10'00", and the time as 30:00.
        onWorker {
            GlobalContext.get().get<QuickstartRepository>()
                .insertRun(Quickstart(currentDate(), 1800, 4000, 250.0, 3.0, route))
        }
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

        // Setting selectedItemId switches to the history tab as a tap would, and the run's card
        // container is awaited.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_history
        await { main.findViewById<View>(R.id.container) != null }
        // With a single run, the total count is 1 and the average distance equals that run's 3.0
        // miles.
        assertEquals(listOf("1", "3.0", "3.0 mi", "10'00\""),
            listOf(text(R.id.tvTotalRuns), text(R.id.tvCounter), text(R.id.tvAvgDistance), text(R.id.tvAvgPace)))
        assertEquals(listOf("3.0 mi", "30:00 min", "10'00\"/mi"), listOf(text(R.id.tvDistance), text(R.id.tvTime), text(R.id.tvPace)))

        // Clicking the card replaces the main screen with the run's overview.
        main.findViewById<View>(R.id.container).performClick()
        await { AppServers.mainScreen(main) is RunOverviewFragment }
        val overview = AppServers.mainScreen(main) as RunOverviewFragment
        @Suppress("DEPRECATION")
        val data = overview.requireArguments().getSerializable(RunOverviewFragment.RUN_OVERVIEW_DATA_KEY) as RunOverviewData
        assertEquals(listOf("3.0", "250.0", "4000", route), listOf(data.route, data.calories, data.heart, data.points))
        fun shown(id: Int) = overview.requireView().findViewById<TextView>(id).text.toString()
        // The date is today's, in MM/dd/yyyy format, because the run was stored with
        // currentDate().
        assertEquals(listOf(SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date()), "30:00", "3.0", "250.0", "4000"),
            listOf(shown(R.id.tvDate), shown(R.id.tvTimer), shown(R.id.tvRoute), shown(R.id.tvCalories), shown(R.id.tvHeart)))
        // The route is one line (a background and a dashed stroke over it), pinned at its start and flagged at its end.
        val map = AppServers.map(overview)
        assertEquals(listOf(route, route), map.polylines.map { it.points })
        assertEquals(listOf(route.first() to R.drawable.ic_run_pin, route.last() to R.drawable.ic_flag_icon),
            map.markers.map { it.position to it.icon!!.resourceId })

        // Share: the image of the map and the run's figures goes to a chooser.
        overview.requireView().findViewById<View>(R.id.share).performClick()
        // The share click starts a chooser for a result, which Robolectric records instead of
        // showing.
        await { shadowOf(main).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(main).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("image.png", stream.lastPathSegment)
        val image = BitmapFactory.decodeFile(File(main.cacheDir, "image.png").path)
        assertTrue(image.width > 0 && image.height > 0)

        // Back returns to the history list, where the card is awaited again.
        main.onBackPressedDispatcher.onBackPressed()
        await { main.findViewById<View>(R.id.container) != null }
        main.findViewById<View>(R.id.container).performLongClick()
        // The long click opens a confirmation dialog, and its positive button deletes the run,
        // after which the card is gone and the total runs read 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { main.findViewById<View>(R.id.container) == null && text(R.id.tvTotalRuns) == "0" }
    }
}
