package com.cytelix.runspace.extentionfile

import com.google.android.vending.expansion.downloader.impl.DownloaderService

/**
 * Downloads the app's expansion file (the workout sounds) when it is missing, started by
 * SplashActivity.
 */
class RunSpaceDownloaderService : DownloaderService()
