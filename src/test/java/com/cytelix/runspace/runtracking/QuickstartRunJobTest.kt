/*
 * Runs a quickstart from its start screen twice through RunningProgramTrackerService. The first
 * run is ended by the foreground notification's STOP action. The second is fed accelerometer
 * readings and GPS fixes, then paused and stopped on the tracking screen. startRun plays the
 * system's part of starting the service: it binds to reach the instance, calls onStartCommand and
 * waits for tracking to start. The saved Quickstart row and the run-history row are then compared
 * with what the screen showed, the step count and the fed route.
 */
package com.cytelix.runspace.runtracking

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.IBinder
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.run.quickstart.QuickstartFragment
import com.cytelix.runspace.run.runselection.RunSelectionFragment
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.runtracking.quickstart.presentation.QuickstartRunTrackingFragment
import com.cytelix.runspace.runtracking.service.RunningProgramTrackerService
import com.cytelix.runspace.runtracking.util.RunTrackingState
import com.cytelix.runspace.testservers.AppServers
import com.cytelix.runspace.testservers.AppTest
import com.cytelix.runspace.testservers.AppServers.await
import com.cytelix.runspace.testservers.AppServers.onWorker
import com.cytelix.runspace.testservers.AppServers.stepClock
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** A quickstart run from its start screen, tracked by the service, saved and listed. */
@RunWith(RobolectricTestRunner::class)
class QuickstartRunJobTest : AppTest() {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Taps Start and does the system's part of startForegroundService: onStartCommand on the started instance. */
    private fun startRun(main: MainActivity): RunningProgramTrackerService {
        // The Start button is on the quickstart screen shown inside the Run tab.
        AppServers.homeScreen(main).requireView().findViewById<View>(R.id.startButton).performClick()
        stepClock { AppServers.mainScreen(main) is QuickstartRunTrackingFragment }
        // Robolectric only records started services, so the queue is drained up to the tracker's
        // intent; first throws if the queue runs out without finding it.
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == RunningProgramTrackerService::class.java.name }
        var service: RunningProgramTrackerService? = null
        // Binding with BIND_AUTO_CREATE creates the service and hands back its binder, which is
        // the only way to reach the instance here.
        app.bindService(start, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                service = (binder as RunningProgramTrackerService.RunningProgramTrackerBinder).service as RunningProgramTrackerService
            }
            override fun onServiceDisconnected(name: ComponentName?) {}
        }, Context.BIND_AUTO_CREATE)
        // The connection is delivered on the main looper, so the clock is stepped until it
        // arrives.
        stepClock { service != null }
        // This is called by hand because Robolectric does not call onStartCommand for
        // startForegroundService; it passes start id 1 and no flags.
        service!!.onStartCommand(start, 0, 1)
        // The countdown ends and tracking starts.
        stepClock { service!!.status == RunTrackingState.STARTED }
        return service!!
    }

    @Test(timeout = 240_000)
    fun runFromStartScreenSavesStepsAndRouteAndNotificationStopEndsARun() {
        // Permissions are granted before launch so tracking can start location updates and post
        // its notification.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        val sensors = app.getSystemService(SensorManager::class.java)
        // Adding an accelerometer gives the app's step counter a sensor to listen to.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val locations = app.getSystemService(LocationManager::class.java)
        val main = AppServers.launchMain()
        (AppServers.homeScreen(main) as RunSelectionFragment).requireView().findViewById<View>(R.id.quickstartImageView).performClick()
        await { AppServers.homeScreen(main) is QuickstartFragment }
        val dao = GlobalContext.get().get<RunningProgramDao>()
        // Showing the window pauses frames for the countdown animation; after this the clock moves
        // only through stepClock.
        AppServers.showWindow(main)

        // The notification's STOP ends a run: tracking stops and the start screen shows again.
        val service = startRun(main)
        // Takes the STOP action of the latest foreground notification; single fails if there is
        // none or more than one.
        val stop = shadowOf(service).lastForegroundNotification.actions.single { it.title == "STOP" }
        stop.actionIntent.send()
        stepClock { service.status == RunTrackingState.STOPPED && AppServers.mainScreen(main) !is QuickstartRunTrackingFragment }
        // runCatching is used because homeScreen's casts and !! can throw while the screens are
        // still changing.
        stepClock { runCatching { AppServers.homeScreen(main) is QuickstartFragment }.getOrDefault(false) }
        // A run ended from the notification saves no quickstart row.
        assertEquals(0, onWorker { dao.getAllQuickstartRun().blockingGet().size })
        // A stopped run listens to no location provider.
        assertEquals(emptyList<Any>(), shadowOf(locations).locationUpdateListeners)

        // A run with 12 steps and three GPS fixes 20 m apart, paused and stopped on its screen.
        startRun(main)
        val screen = AppServers.mainScreen(main).requireView()
        // 12 steps × 25 readings, 20 ms apart: that is 50 readings a second and 0.5 s a step, with
        // the first 5 readings of each step (0.1 s) raised 5 above gravity.
        for (i in 0 until 12 * 25) {
            val jolt = if (i % 25 < 5) 5f else 0f
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(1_000_000_000L + i * 20_000_000L).setValues(floatArrayOf(0f, 0f, 9.81f + jolt)).build())
        }
        // Three points along one meridian, 0.00018° of latitude apart.
        val route = (0 until 3).map { LatLng(52.5 + it * 0.00018, 13.4) }
        for (point in route) {
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = point.latitude; longitude = point.longitude; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            val clock = SystemClock.uptimeMillis()
            // Three seconds of clock pass between fixes; each fix carries the current wall-clock
            // and elapsed-realtime times.
            stepClock { SystemClock.uptimeMillis() >= clock + 3000 }
        }
        screen.findViewById<View>(R.id.pauseImageView).performClick()
        stepClock { screen.findViewById<View>(R.id.stopImageView).visibility == View.VISIBLE }
        // Turns the counter's mm:ss into seconds, so 00:09 becomes 9; the saved duration must
        // equal what the paused screen showed.
        val shown = screen.findViewById<TextView>(R.id.counterTextView).text.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        screen.findViewById<View>(R.id.stopImageView).performClick()
        // Stop saves off the main thread, so the clock is stepped until the row exists.
        stepClock { onWorker { dao.getAllQuickstartRun().blockingGet().size } == 1 }

        val run = onWorker { dao.getAllQuickstartRun().blockingGet() }.single()
        // The expected distance comes from the step count alone, not the route: 12 × 172 × 0.499 /
        // 100000 × 0.621371 ≈ 0.0064.
        val miles = 12 * 172 * 0.499 / 100000 * 0.621371
        assertEquals(listOf(shown, 12, 3), listOf(run.durationSeconds, run.madeSteps, run.coordinates.size))
        assertEquals(miles, run.distance, 1e-6)
        // The first point is the first fix; later ones are smoothed towards their fixes.
        assertEquals(route[0], run.coordinates[0])
        // Pairs each point after the first with its fix: each point lies north of the one before
        // it and not beyond its own fix.
        run.coordinates.zipWithNext().zip(route.drop(1)) { (before, point), fix ->
            assertTrue(point.latitude > before.latitude && point.latitude <= fix.latitude)
        }
        // The run also appears once in the run history, under the quickstart type and the run's
        // id, with the same duration, steps and point count.
        val history = onWorker { dao.getRunHistory().blockingFirst() }.single()
        assertEquals(listOf(RunSelections.QUICKSTART.value, run.id, shown, 12, 3),
            listOf(history.type, history.programId, history.durationSeconds, history.madeSteps, history.coordinates.size))
    }
}
