/*
 * Reads the always-on setting from UserSettings, which Koin injects, and publishes it through
 * alwaysOnLiveData for screens that observe it.
 */
package com.cytelix.runspace.core.presentation

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.settings.domain.UserSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AwakeViewModel  : BaseViewModel(),
    KoinComponent {

    val alwaysOnLiveData = MutableLiveData<Boolean>()

    private val userSettings: UserSettings by inject()

    fun getAlwaysOn() {
        // postValue delivers the value later on the main thread, so observers see it after this
        // call returns.
        alwaysOnLiveData.postValue(userSettings.isAlwaysOnAllowed)
    }
}
