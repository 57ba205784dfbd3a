// Stand-in for the download progress of the Play APK expansion downloader (not served).
package com.google.android.vending.expansion.downloader

class DownloadProgressInfo(val overallTotal: Long, val overallProgress: Long)
