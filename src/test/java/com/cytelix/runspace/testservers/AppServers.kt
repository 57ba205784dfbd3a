package com.cytelix.runspace.testservers

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.cytelix.runspace.R
import com.cytelix.runspace.RunspaceStart
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.run.main.RunFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.time.Duration
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/**
 * The servers the app calls, on a free loopback port, for every app test: highlights API,
 * more-apps plist and EU check; the subscription config and the music API answer 404, so the
 * subscription library reads its asset.
 */
object AppServers {
    /**
     * The defaults answer an empty highlights list and a non-EU user.
     */
    @Volatile var highlights = """{"data":{"list":[]}}"""
    /** null answers 404. */
    @Volatile var moreApps: String? = ""
    @Volatile var euUser = false
    /** The EU check's whole answer, in place of the one [euUser] gives. */
    @Volatile var euCheck: String? = null

    /**
     * Created and started once, on the first start(), then shared by every app test for the rest
     * of the run.
     */
    private val server by lazy {
        // Port 0 takes a free port; a backlog of 0 takes the system default.
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                val body = when {
                    path.startsWith("/api/v1/highlights") -> highlights
                    path.startsWith("/moreapps") -> moreApps
                    // euCheck, when set, replaces the answer built from euUser.
                    path.startsWith("/getconfig/pubvendors") -> euCheck ?: """{"is_request_in_eea_or_unknown":$euUser}"""
                    else -> null
                }?.toByteArray()
                // Length -1 sends no body; 0 would mean a chunked body of unknown length.
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                // Closing the body ends the exchange, also for a 404.
                exchange.responseBody.use { if (body != null) it.write(body) }
            }
            start()
        }
    }

    /** Points the app's address settings at the servers; call before the app starts. */
    fun start() {
        // The port is known only once the server is bound.
        val base = "http://127.0.0.1:${server.address.port}/"
        System.setProperty("runspace.highlights.url", base)
        System.setProperty("runspace.moreapps.url", base + "moreapps.plist")
        System.setProperty("runspace.eucheck.url", base)
        // Nothing answers under config/, so the subscription library falls back to its asset.
        System.setProperty("subscription.config.url", base + "config/")
        // The music API gets 404 for every path.
        System.setProperty("quamevio.base_url", base)
    }

    fun launchMain(): MainActivity = RunspaceStart.launchUntil(RunspaceStart.MAIN_ACTIVITY) as MainActivity

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (work on other threads posts back to it). */
    fun await(seconds: Int = 20, done: () -> Boolean) {
        // The looper is idled before each check, so a condition met after one idle returns without
        // sleeping.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "condition not met in $seconds s" }
            // The sleep leaves background threads time to post back.
            Thread.sleep(20)
        }
    }

    /**
     * With frames paused ([showWindow], for screens with endless animations) moves the clock in 50 ms steps until [done] holds, at most [seconds] of clock;
     * each step also leaves other threads a moment.
     */
    fun stepClock(seconds: Int = 10, done: () -> Boolean) {
        // 20 steps of 50 ms a second, e.g. 10 s is 200 steps; done is checked before each step and
        // once after the last.
        repeat(seconds * 20) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        check(done()) { "condition not met in $seconds s of clock" }
    }

    /**
     * The system's part that Robolectric leaves out: it keeps an activity's window hidden
     * (windowVisibility GONE), so drawables that play only while shown, such as the Lottie
     * countdown, never start. Pauses frames (the endless animations would run the clock away;
     * move it with [stepClock]) and shows [activity]'s window as the system does for a resumed
     * activity; it takes effect on the next frame.
     */
    fun showWindow(activity: Activity) {
        // Frames are paused before the window shows, so its animations cannot run the clock away.
        ShadowChoreographer.setPaused(true)
        // The decor view's parent is the view root; dispatchAppVisibility is hidden, hence the
        // reflective call.
        ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    }

    /**
     * One thread, so blocks passed to onWorker run one at a time, in order.
     */
    private val worker by lazy { Executors.newSingleThreadExecutor() }

    /** Room refuses the main thread, as in the app. */
    fun <T> onWorker(block: () -> T): T = worker.submit(block).get()

    /** The screen shown in MainActivity's nav host. */
    fun mainScreen(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The screen shown inside the Run tab. */
    fun homeScreen(activity: FragmentActivity): Fragment {
        val run = mainScreen(activity) as RunFragment
        return (run.childFragmentManager.findFragmentById(R.id.homeFragmentContainerView) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    }

    /** The map of [screen]'s map fragment (R.id.map): the stand-in keeps what is drawn on it. */
    fun map(screen: Fragment): GoogleMap {
        var map: GoogleMap? = null
        (screen.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync(object : OnMapReadyCallback { override fun onMapReady(ready: GoogleMap) { map = ready } })
        // Holds only if getMapAsync calls back before it returns; otherwise this throws.
        return map!!
    }
}
