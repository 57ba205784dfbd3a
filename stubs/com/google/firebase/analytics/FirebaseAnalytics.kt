// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): one
// instance per process that takes the collection switch and the events logged; nothing is kept
// or sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {}

    fun logEvent(name: String, params: Bundle?) {}

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
