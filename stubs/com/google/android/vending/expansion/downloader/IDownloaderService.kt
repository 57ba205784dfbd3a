// Stand-in for the service interface of the Play APK expansion downloader (not served).
package com.google.android.vending.expansion.downloader

import android.os.Messenger

interface IDownloaderService {
    /** Asks the service to send its state to the client's messenger. */
    fun onClientUpdated(clientMessenger: Messenger?)
}
