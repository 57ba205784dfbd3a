package com.cytelix.runspace.run

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cytelix.runspace.R
import com.cytelix.runspace.music.util.localmusic.MusicPlayerService
import com.cytelix.runspace.run.main.RunFragment
import com.cytelix.runspace.runtracking.service.RunningProgramTrackerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment

/** The host's part in the run tests: the system's service binding and waiting on the main looper. */
object RunHost {

    /**
     * Binds the tracker and music services as the system would: a real service, created once, on a device
     * whose shared storage (and so its OBB folder) is mounted.
     */
    fun bindTrackerService(): ServiceController<RunningProgramTrackerService> {
        ShadowEnvironment.addExternalDir("sdcard")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildService(RunningProgramTrackerService::class.java).create()
        val music = Robolectric.buildService(MusicPlayerService::class.java).create().get()
        for (service in listOf(controller.get(), music)) {
            val component = ComponentName(app, service.javaClass)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                Intent().setComponent(component), component, service.onBind(Intent())
            )
        }
        return controller
    }

    /** Points the app's servers (EU check, highlights, more apps, subscription config) at a closed loopback port; call before the app starts. */
    fun pointServersAtLoopback() {
        val closed = "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort } + "/"
        for (key in listOf("runspace.eucheck.url", "runspace.highlights.url", "runspace.moreapps.url", "subscription.config.url")) {
            System.setProperty(key, closed)
        }
    }

    fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "condition not met in $seconds s" }
            Thread.sleep(20)
        }
    }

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
}
