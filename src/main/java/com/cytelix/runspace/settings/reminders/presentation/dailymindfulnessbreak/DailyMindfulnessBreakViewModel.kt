/*
 * Reads the saved mindfulness reminder time from UserSettings and posts its hour and minute as
 * picker positions, each on its own LiveData and refreshed by its own getter call.
 */
package com.cytelix.runspace.settings.reminders.presentation.dailymindfulnessbreak

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.reminders.presentation.base.ReminderBaseViewModel
import org.koin.core.component.inject

class DailyMindfulnessBreakViewModel : ReminderBaseViewModel() {

    private val userSettings: UserSettings by inject()

    val alreadySelectedHourPosition = MutableLiveData<Int>()
    fun getAlreadySelectedHourPosition() {
        val time = userSettings.getMindfulnessReminderTime()
        // Takes the text before the first space, then before the first colon, minus one: "7:30 PM"
        // gives position 6. A null time posts null.
        val hour = time?.
        split(" ")?.get(0)?.split(":")?.get(0)?.toInt()?.minus(1)
        alreadySelectedHourPosition.postValue(hour)
    }

    val alreadySelectedMinutePosition = MutableLiveData<Int>()
    fun getAlreadySelectedMinutePosition() {
        val time = userSettings.getMindfulnessReminderTime()
        val hour = time?.
        split(" ")?.get(0)?.split(":")?.get(1)?.toInt()
        alreadySelectedMinutePosition.postValue(hour)
    }
}
