// Stand-in for the client stub of the Play APK expansion downloader (not served).
package com.google.android.vending.expansion.downloader

import android.content.Context
import android.os.Messenger

interface IStub {
    /** Receives the service's messages for the client. */
    val messenger: Messenger

    fun connect(context: Context)

    fun disconnect(context: Context)
}
