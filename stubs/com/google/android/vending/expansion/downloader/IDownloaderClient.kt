// Stand-in for the client interface of the Play APK expansion downloader (not served): the
// activity that shows the download state.
package com.google.android.vending.expansion.downloader

import android.os.Messenger

interface IDownloaderClient {
    fun onServiceConnected(m: Messenger?)

    fun onDownloadStateChanged(newState: Int)

    fun onDownloadProgress(progress: DownloadProgressInfo)

    companion object {
        const val STATE_IDLE = 1
        const val STATE_FETCHING_URL = 2
        const val STATE_CONNECTING = 3
        const val STATE_DOWNLOADING = 4
        const val STATE_COMPLETED = 5
        const val STATE_PAUSED_NETWORK_UNAVAILABLE = 6
        const val STATE_PAUSED_BY_REQUEST = 7
        const val STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION = 8
        const val STATE_PAUSED_NEED_CELLULAR_PERMISSION = 9
        const val STATE_PAUSED_ROAMING = 10
        const val STATE_PAUSED_SDCARD_UNAVAILABLE = 11
        const val STATE_FAILED_UNLICENSED = 12
        const val STATE_FAILED_FETCHING_URL = 13
        const val STATE_FAILED_CANCELED = 14
        const val STATE_FAILED = 15
    }
}
