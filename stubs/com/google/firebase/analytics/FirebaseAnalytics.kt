// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): one
// instance per process that records whether collection is on and the events logged while it is;
// nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    var isCollectionEnabled = true
        private set

    /** The events logged while collection was on, oldest first. */
    val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    fun logEvent(name: String, params: Bundle?) {
        if (isCollectionEnabled) loggedEvents.add(name to params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
