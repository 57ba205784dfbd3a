/*
 * Builds the consent settings list that the adapter shows: a header item, then Crashlytics,
 * Analytics and Appirater software items, in that fixed order. Each call reads text through the
 * injected ResourceProvider and the saved accept status from UserSettings, so the returned list is
 * a fresh snapshot of the current settings. The ID constants are public so the view model can map
 * a row back to its UserSettings field. The terms URLs stay private and travel inside each model.
 * createTitle builds each software row's heading with the app name coloured.
 */
package com.cytelix.runspace.settings.consentmanagement

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.settings.consentmanagement.ConsentItemType.CONSENT_MANAGEMENT_LIST_HEADER
import com.cytelix.runspace.settings.consentmanagement.ConsentItemType.CONSENT_MANAGEMENT_LIST_SOFTWARE_ITEM
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementAcceptType.ACCEPTED
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementAcceptType.NO_SELECTED
import com.cytelix.runspace.settings.domain.UserSettings

import java.util.ArrayList

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ConsentManagementOptionsFactory: KoinComponent {

    /**
     * Both values are resolved by Koin on first access, so the Koin graph must be started before
     * the first call to getConsentManagementItems.
     */
    private val resourceProvider: ResourceProvider by inject()
    private val userSettings: UserSettings by inject()

    const val FIREBASE_CRASHLYTICS_ID = "id_firebase_crashlytics"

    private const val FIREBASE_ANALYTICS_TERMS_URL
            = "https://firebase.google.com/terms/analytics/"

    const val FIREBASE_ANALYTICS_ID = "id_firebase_analytics"

    private const val FIREBASE_CRASHLYTICS_TERMS_URL
            = "https://firebase.google.com/terms/crashlytics/"

    const val FIREBASE_PERFORMANCE_ID = "id_firebase_performance"

    private const val FIREBASE_PERFORMANCE_TERMS_URL
            = "https://developers.google.com/terms/"


    const val APPIRATER_ID = "id_appirater"

    /**
     * The two trailing flags of each software item come from one stored status. NO_SELECTED gives
     * false, false; ACCEPTED gives true, true; any other value, such as DENIED, gives true, false.
     * The resulting positions are header 0, Crashlytics 1, Analytics 2 and Appirater 3, and these
     * are the positions the adapter and view model index by.
     */
    fun getConsentManagementItems(): ArrayList<BaseConsentModel> {
        return arrayListOf(
            //Header text view item
            HeaderConsentModel(CONSENT_MANAGEMENT_LIST_HEADER, false,
                resourceProvider.getString(R.string.consent_notice_description)
            ),

            //Firebase Crashlytics list item
            SoftwareConsentModel(
                CONSENT_MANAGEMENT_LIST_SOFTWARE_ITEM, false, FIREBASE_CRASHLYTICS_ID,
                resourceProvider.getString(R.string.firebase_crashlytics_terms),
                createTitle(resourceProvider.getString(R.string.firebase_crashlytics)),
                0,
                resourceProvider.getString(R.string.firebase_crashlytics_usage_description),
                FIREBASE_CRASHLYTICS_TERMS_URL,
                userSettings.crashlyticsAcceptStatus != NO_SELECTED.value,
                userSettings.crashlyticsAcceptStatus == ACCEPTED.value
            ),

            //Firebase Analytics list item
            SoftwareConsentModel(
                CONSENT_MANAGEMENT_LIST_SOFTWARE_ITEM, false, FIREBASE_ANALYTICS_ID,
                resourceProvider.getString(R.string.firebase_analytics_terms),
                createTitle(resourceProvider.getString(R.string.firebase_analytics)),
                0,
                resourceProvider.getString(R.string.firebase_analytics_usage_description),
                FIREBASE_ANALYTICS_TERMS_URL,
                userSettings.analyticsAcceptStatus != NO_SELECTED.value,
                userSettings.analyticsAcceptStatus == ACCEPTED.value
            ),

            //Appirater list item
            SoftwareConsentModel(
                CONSENT_MANAGEMENT_LIST_SOFTWARE_ITEM, false, APPIRATER_ID,
                resourceProvider.getString(R.string.consent_appirater_terms),
                createTitle(resourceProvider.getString(R.string.consent_appirater)),
                0,
                resourceProvider.getString(R.string.consent_appirater_usage_description),
                "",
                userSettings.appiraterAcceptStatus != NO_SELECTED.value,
                userSettings.appiraterAcceptStatus == ACCEPTED.value
            )
        )
    }

    /**
     * Produces "<how> <app name> <uses> <name>" from string resources and colours the first
     * occurrence of the app name with the primary colour. Example: with how "How", app name
     * "Runspace" and uses "uses", "How Runspace uses X" gives index 4, so the span covers 4 to 12.
     * Because indexOf finds the first match, an app name inside the how text would be the copy
     * that gets coloured.
     */
    private fun createTitle(name: String): SpannableStringBuilder {
        val appName = resourceProvider.getString(R.string.app_name)
        val title = "${resourceProvider.getString(R.string.how)} $appName " +
                "${resourceProvider.getString(R.string.uses)} $name"
        val colorSpan = ForegroundColorSpan(
            resourceProvider.getColor(R.color.primary))
        val builderAsString = title.indexOf(appName)

        return SpannableStringBuilder(title).apply {
            // SPAN_INCLUSIVE_INCLUSIVE extends the colour to any text later inserted at either end
            // of the span.
            setSpan(colorSpan, builderAsString, builderAsString + appName.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}
