// Stand-in for the constants of the Play APK expansion downloader library (not served).
package com.google.android.vending.expansion.downloader

object Constants {
    /** The folder of an app's expansion files under the shared storage root, before the package name. */
    const val EXP_PATH = "/Android/obb/"
}
