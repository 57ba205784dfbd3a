/*
 * Holds the consent list for the screen and writes each consent choice into UserSettings.
 * getConsentListItems must run first: it posts a fresh list from ConsentManagementOptionsFactory,
 * and onItemAccepted later reads and changes that same list by position. Each accept change posts
 * the position to notifyItemChanged so the row redraws, and sets enabledItem to the service and
 * its new state. acceptAll and declineUnaccepted change only the stored settings, not the list or
 * either LiveData.
 */
package com.cytelix.runspace.settings.consentmanagement

import androidx.lifecycle.MutableLiveData

import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementAcceptType.ACCEPTED
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementAcceptType.DENIED
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementOptionsFactory.APPIRATER_ID
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementOptionsFactory.FIREBASE_ANALYTICS_ID
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementOptionsFactory.FIREBASE_CRASHLYTICS_ID
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementOptionsFactory.FIREBASE_PERFORMANCE_ID
import com.cytelix.runspace.settings.domain.UserSettings

import java.util.ArrayList

import org.koin.core.component.inject

class ConsentManagementViewModel : BaseViewModel() {

    private val userSettings: UserSettings by inject()

    val consentList = MutableLiveData<ArrayList<BaseConsentModel>>()

    /**
     * Set synchronously with setValue, so onItemAccepted must run on the main thread. Observers
     * get this value before the posted notifyItemChanged value.
     */
    val enabledItem = MutableLiveData<ConsentModel>()

    val notifyItemChanged = MutableLiveData<Int>()

    fun getConsentListItems() {
        consentList.postValue(ConsentManagementOptionsFactory.getConsentManagementItems())
    }

    /**
     * The cast throws if the list has not been delivered yet or if the position holds the header.
     * The model is updated in place, then ACCEPTED or DENIED is stored in the field that matches
     * item.id. An id that matches no branch changes only the model.
     */
    fun onItemAccepted(position: Int, value: Boolean) {
        val item = consentList.value?.get(position) as SoftwareConsentModel
        item.isAccept = value
        item.wasSelected = true

        notifyItemChanged.postValue(position)

        val acceptStatus = if (value) {
            ACCEPTED
        } else {
            DENIED
        }

        when (item.id) {
            FIREBASE_ANALYTICS_ID -> {
                userSettings.analyticsAcceptStatus = acceptStatus.value

                enabledItem.value =
                    ConsentModel(Companies.ANALYTICS, acceptStatus == ACCEPTED)
            }

            FIREBASE_CRASHLYTICS_ID -> {
                userSettings.crashlyticsAcceptStatus = acceptStatus.value

                enabledItem.value =
                    ConsentModel(Companies.CRASHLYTICS, acceptStatus == ACCEPTED)
            }

            FIREBASE_PERFORMANCE_ID -> {
                userSettings.performanceAcceptStatus = acceptStatus.value

                enabledItem.value =
                    ConsentModel(Companies.PERFORMANCE, acceptStatus == ACCEPTED)
            }

            APPIRATER_ID -> {
                userSettings.appiraterAcceptStatus = acceptStatus.value

                enabledItem.value =
                    ConsentModel(Companies.APPIRATER, acceptStatus == ACCEPTED)
            }
        }
    }

    fun acceptAll() {
        userSettings.crashlyticsAcceptStatus = ACCEPTED.value
        userSettings.analyticsAcceptStatus = ACCEPTED.value
        userSettings.performanceAcceptStatus = ACCEPTED.value
        userSettings.appiraterAcceptStatus = ACCEPTED.value
    }

    /**
     * Any status that UserSettings.isAccepted rejects becomes DENIED, including one never chosen;
     * accepted statuses stay as they are.
     */
    fun declineUnaccepted() {
        if (!userSettings.isAccepted(userSettings.crashlyticsAcceptStatus)) {
            userSettings.crashlyticsAcceptStatus = DENIED.value
        }

        if (!userSettings.isAccepted(userSettings.analyticsAcceptStatus)) {
            userSettings.analyticsAcceptStatus = DENIED.value
        }

        if (!userSettings.isAccepted(userSettings.performanceAcceptStatus)) {
            userSettings.performanceAcceptStatus = DENIED.value
        }

        if (!userSettings.isAccepted(userSettings.appiraterAcceptStatus)) {
            userSettings.appiraterAcceptStatus = DENIED.value
        }
    }
}
