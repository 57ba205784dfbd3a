// Stand-in for the service proxy of the Play APK expansion downloader (not served).
package com.google.android.vending.expansion.downloader

import android.os.Message
import android.os.Messenger
import com.google.android.vending.expansion.downloader.impl.DownloaderService

object DownloaderServiceMarshaller {

    /** A proxy that sends the client's requests to the service's messenger. */
    fun CreateProxy(service: Messenger?): IDownloaderService = object : IDownloaderService {
        override fun onClientUpdated(clientMessenger: Messenger?) {
            service?.send(Message.obtain(null, DownloaderService.MSG_REQUEST_CLIENT_UPDATE).apply { replyTo = clientMessenger })
        }
    }
}
