// Stand-in for the download service of the Play APK expansion downloader (not served). Before any
// download it checks the licence, which the licensing stand-in always refuses: the state becomes
// STATE_FAILED_UNLICENSED, each client asking is told so, and the service stops.
package com.google.android.vending.expansion.downloader.impl

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller
import com.google.android.vending.expansion.downloader.IDownloaderClient
import com.google.android.vending.licensing.LicenseChecker
import com.google.android.vending.licensing.LicenseCheckerCallback

abstract class DownloaderService : Service() {

    override fun onBind(intent: Intent?): IBinder = messenger(this).binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (checkLicence(this) == IDownloaderClient.STATE_FAILED_UNLICENSED) stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val EXTRA_PENDING_INTENT = "EPI"
        internal const val MSG_REQUEST_CLIENT_UPDATE = 20

        /** The download state after the licence check. */
        internal fun checkLicence(context: Context): Int {
            var state = IDownloaderClient.STATE_IDLE
            LicenseChecker(context).checkAccess(object : LicenseCheckerCallback {
                override fun dontAllow(reason: Int) {
                    state = IDownloaderClient.STATE_FAILED_UNLICENSED
                }
            })
            return state
        }

        /** The service's messenger: answers a client update request with the current state. */
        fun messenger(context: Context) = Messenger(Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == MSG_REQUEST_CLIENT_UPDATE) {
                msg.replyTo?.send(Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, checkLicence(context), 0))
            }
            true
        })
    }
}
