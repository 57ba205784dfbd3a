package com.cytelix.runspace.account

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf

/**
 * The app's servers for these tests, on a free loopback port: the EU check answers [euUser];
 * every other address the app calls (highlights, more apps, subscription config, music) gets 404.
 */
object AppUnderTest {
    @Volatile
    var euUser = false
    private var server: HttpServer? = null

    fun startServers() {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = if (exchange.requestURI.path.endsWith("getconfig/pubvendors"))
                    """{"is_request_in_eea_or_unknown":$euUser}""".toByteArray() else null
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                exchange.responseBody.use { out -> body?.let { out.write(it) } }
            }
            start()
        }
        val url = "http://127.0.0.1:${server!!.address.port}/"
        listOf("runspace.eucheck.url", "runspace.highlights.url", "subscription.config.url", "quamevio.base_url")
            .forEach { System.setProperty(it, url) }
        System.setProperty("runspace.moreapps.url", url + "moreapps.plist")
    }

    /** Runs the main looper until [done] holds (work on other threads posts back to it). */
    fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "condition not reached" }
            Thread.sleep(20)
        }
    }

    /** Room refuses the main thread, as in the app. */
    fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

}
