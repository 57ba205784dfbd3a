// Stand-in for the client side of the Play APK expansion downloader (not served). The download
// service runs in the app's process: it checks the licence first (always refused here, see
// licensing/LicenseChecker), so a client learns STATE_FAILED_UNLICENSED and nothing is downloaded.
package com.google.android.vending.expansion.downloader

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.google.android.vending.expansion.downloader.impl.DownloaderService

object DownloaderClientMarshaller {
    const val NO_DOWNLOAD_REQUIRED = 0
    const val LVL_CHECK_REQUIRED = 1

    internal const val MSG_ONDOWNLOADSTATE_CHANGED = 10
    internal const val MSG_ONDOWNLOADPROGRESS = 11

    /**
     * NO_DOWNLOAD_REQUIRED when a main expansion file is in the app's OBB folder; else starts the
     * download service, which checks the licence first.
     */
    fun startDownloadServiceIfRequired(context: Context, notificationClient: PendingIntent, serviceClass: Class<*>): Int {
        val present = context.obbDir?.listFiles()?.any { it.name.startsWith("main.") && it.name.endsWith(".obb") } == true
        if (present) return NO_DOWNLOAD_REQUIRED
        context.startService(Intent(context, serviceClass).putExtra(DownloaderService.EXTRA_PENDING_INTENT, notificationClient))
        return LVL_CHECK_REQUIRED
    }

    /**
     * serviceClass is ignored here: the stub reaches DownloaderService's messenger directly, while
     * the library's stub binds to that service class.
     */
    fun CreateStub(client: IDownloaderClient, serviceClass: Class<*>): IStub = ClientStub(client)

    private class ClientStub(private val client: IDownloaderClient) : IStub {
        private val mainHandler = Handler(Looper.getMainLooper())
        private var connected = false

        override val messenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
            when (msg.what) {
                MSG_ONDOWNLOADSTATE_CHANGED -> client.onDownloadStateChanged(msg.arg1)
                MSG_ONDOWNLOADPROGRESS -> client.onDownloadProgress(msg.obj as DownloadProgressInfo)
            }
            true
        })

        /** Hands the client the service's messenger, on the main thread. */
        override fun connect(context: Context) {
            if (connected) return
            connected = true
            val service = DownloaderService.messenger(context.applicationContext)
            mainHandler.post { if (connected) client.onServiceConnected(service) }
        }

        override fun disconnect(context: Context) {
            connected = false
        }
    }
}
