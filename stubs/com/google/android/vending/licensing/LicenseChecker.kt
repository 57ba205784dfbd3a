// Stand-in for the Play licensing library (com.google.android.vending.licensing, not served): the
// licence check of the expansion downloader. There is no licence server here, so every check is
// refused; no key or setting makes it pass.
package com.google.android.vending.licensing

import android.content.Context

/** Told the outcome of a licence check. */
interface LicenseCheckerCallback {
    /**
     * Play's callback also has allow and applicationError.
     */
    fun dontAllow(reason: Int)
}

class LicenseChecker(private val context: Context) {

    fun checkAccess(callback: LicenseCheckerCallback) {
        callback.dontAllow(NOT_LICENSED)
    }

    companion object {
        const val NOT_LICENSED = 1
    }
}
