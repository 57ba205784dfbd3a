/*
 * Sends analytics events to Firebase only when a context is given and the user settings show
 * analytics consent accepted; otherwise the call does nothing. The action string becomes the
 * bundle key, the label its value, and the category the logged event name.
 */
package com.cytelix.runspace.rater

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementAcceptType
import com.cytelix.runspace.settings.domain.UserSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object FirebaseEventTracker : KoinComponent {

    const val CATEGORY_RATE_DIALOG = "category_rate_dialog"
    const val EVENT_RATE_ACTION = "app_rate_action"
    const val EVENT_FEEDBACK_ACTION = "app_feedback_action"

    /**
     * Koin resolves this lazily on first access, so Koin must be started before trackEvent is
     * called with a non-null context.
     */
    private val userSettings: UserSettings by inject()

    /**
     * The label defaults to a single space, so the bundle entry always has a string value.
     */
    fun trackEvent(context: Context?, category: String, action: String, label: String = " ") {
        if (context != null && userSettings.analyticsAcceptStatus == ConsentManagementAcceptType.ACCEPTED.value) {
            Timber.i("trackEvent() called with: context = [$context], category = [$category], action = [$action], label = [$label]")
            val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle().apply {
                putString(action, label)
            }
            firebaseAnalytics.logEvent(category, bundle)
            Timber.i("$action-$label : $category")
        }
    }

}
