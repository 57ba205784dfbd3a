package com.cytelix.runspace

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Starts the program as its host does, and no more: the manifest's application, then its
 * launcher activity, running the main looper until MainActivity shows. Writes the visible texts
 * and a screenshot to target/start/. Run: see the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunspaceStart {

    @Test
    fun start() {
        val shown = launchUntil(MAIN_ACTIVITY)
        // Relative to the working directory the test runs in.
        val out = File("target/start").apply { mkdirs() }
        File(out, "texts.txt").writeText(visibleTexts(shown.window.decorView).joinToString("\n"))
        val root = shown.window.decorView
        // Needs the decor view laid out: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${shown.javaClass.name}; texts and screenshot in ${out.absolutePath}")
    }

    companion object {
        const val MAIN_ACTIVITY = "com.cytelix.runspace.core.presentation.MainActivity"

        /** Launches the launcher activity and follows the activities it starts until [name] shows. */
        fun launchUntil(name: String, seconds: Int = 60): Activity {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            prepareHost(context)
            // setPackage keeps resolution to this app's own launcher activity.
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
            // Fails at once when the manifest declares no launcher activity.
            val info = context.packageManager.resolveActivity(launch, 0)!!.activityInfo
            var activity = start(launch.setClassName(context, info.name))
            val deadline = System.currentTimeMillis() + seconds * 1000L
            // Fails with the last activity's name once the deadline passes without [name] showing.
            while (activity.javaClass.name != name) {
                check(System.currentTimeMillis() < deadline) { "$name did not show; last: ${activity.javaClass.name}" }
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(activity).nextStartedActivity
                // Only the latest started activity is followed; when none has started, the real
                // sleep lets background work go on.
                if (next == null) Thread.sleep(50) else activity = start(next)
            }
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }

        /**
         * The host's parts that Robolectric leaves out: a device's external storage (the OBB
         * folder), a connected network that reaches the internet (validated), and bindService, for which it connects a null binder: each service of the
         * manifest is created and its binder handed to those who bind it.
         */
        @Suppress("UNCHECKED_CAST")
        fun prepareHost(context: android.app.Application) {
            ShadowEnvironment.addExternalDir("sdcard")
            connectNetwork(context)
            // services is null when the manifest declares none.
            val services = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SERVICES).services
            for (info in services.orEmpty()) {
                val intent = Intent().setComponent(ComponentName(context.packageName, info.name))
                val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create().get()
                // A service that returns no binder is left unbound.
                val binder = service.onBind(intent) ?: continue
                // Binding this component's intent now connects the binder of the service just
                // created.
                shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
            }
        }

        /** A connected network that reaches the internet, as a device has. */
        fun connectNetwork(context: android.content.Context) {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            // The capabilities go on the currently active network, the one the app finds first.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            })
        }

        @Suppress("UNCHECKED_CAST")
        private fun start(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        /**
         * isShown also checks ancestors, so hidden subtrees give nothing; blank texts are dropped
         * and the order is depth-first.
         */
        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
