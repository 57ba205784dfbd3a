// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): one
// instance per process that takes the collection switch; nothing is collected or sent anywhere.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {}

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
