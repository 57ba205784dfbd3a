// Stand-in for the service base class of Firebase Cloud Messaging (not served): a plain Service
// whose callbacks a caller (or a test) invokes with a token or a message; nothing arrives by itself.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
}
