package com.cytelix.runspace.testservers

import android.os.Looper
import com.cytelix.runspace.RunspaceStart
import com.cytelix.runspace.core.presentation.MainActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.robolectric.Shadows.shadowOf

/**
 * The servers the app calls, on a free loopback port: highlights API, more-apps plist and EU
 * check; the subscription config answers 404, so the library reads its asset.
 */
object AppServers {
    @Volatile var highlights = """{"data":{"list":[]}}"""
    @Volatile var moreApps = ""
    @Volatile var euUser = true

    private val server by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                val body = when {
                    path.startsWith("/api/v1/highlights") -> highlights
                    path.startsWith("/moreapps") -> moreApps
                    path.startsWith("/getconfig/pubvendors") -> """{"is_request_in_eea_or_unknown":$euUser}"""
                    else -> null
                }?.toByteArray()
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                exchange.responseBody.use { if (body != null) it.write(body) }
            }
            start()
        }
    }

    fun start() {
        val base = "http://127.0.0.1:${server.address.port}/"
        System.setProperty("runspace.highlights.url", base)
        System.setProperty("runspace.moreapps.url", base + "moreapps.plist")
        System.setProperty("runspace.eucheck.url", base)
        System.setProperty("subscription.config.url", base + "config/")
    }

    fun launchMain(): MainActivity = RunspaceStart.launchUntil(RunspaceStart.MAIN_ACTIVITY) as MainActivity

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (work on other threads posts back to it). */
    fun await(seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }
}
