/*
 * Checks the injected user settings for a consent change and calls the supplied callback only when
 * one is reported.
 */
package com.cytelix.runspace.run.main

import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.settings.domain.UserSettings
import org.koin.core.component.inject

class RunViewModel : BaseViewModel() {

    fun checkConsentUpdate(onConsentUpdateDetected: () -> Unit) {
        val userSettings: UserSettings by inject()
        userSettings.isConsentModified {
            // A false result does nothing.
            if (it) {
                onConsentUpdateDetected()
            }
        }
    }

}
