package com.cytelix.runspace.run

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.cytelix.runspace.R
import com.cytelix.runspace.run.main.RunFragment
import org.robolectric.Shadows.shadowOf

/** The run tests' helpers (the host's part is RunspaceStart.prepareHost, which launchUntil calls). */
object RunHost {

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
