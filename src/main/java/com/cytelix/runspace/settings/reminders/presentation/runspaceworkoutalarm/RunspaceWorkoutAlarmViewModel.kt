/*
 * Loads the workout reminder's saved time and repeat days from UserSettings and posts them on
 * LiveData for the screen. The time getters parse the saved string into picker positions.
 * getDaysOfWeek decodes the stored JSON array of DayOfWeek and falls back to a default week when
 * nothing is stored.
 */
package com.cytelix.runspace.settings.reminders.presentation.runspaceworkoutalarm

import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.reminders.presentation.base.ReminderBaseViewModel
import org.koin.core.component.inject

class RunspaceWorkoutAlarmViewModel : ReminderBaseViewModel() {

    private val userSettings: UserSettings by inject()

    val daysOfWeekLiveData = MutableLiveData<List<DayOfWeek>>()
    val alreadySelectedHourPosition = MutableLiveData<Int>()
    val alreadySelectedMinutePosition = MutableLiveData<Int>()

    fun getAlreadySelectedHourPosition() {
        val time = userSettings.getRunspaceReminderTime()
        // Text before the first space, then before the colon, minus one: "8:15 AM" gives hour
        // position 7. A null time posts null.
        val hour = time?.
        split(" ")?.get(0)?.split(":")?.get(0)?.toInt()?.minus(1)
        alreadySelectedHourPosition.postValue(hour)
    }

    fun getAlreadySelectedMinutePosition() {
        val time = userSettings.getRunspaceReminderTime()
        val hour = time?.
        split(" ")?.get(0)?.split(":")?.get(1)?.toInt()
        alreadySelectedMinutePosition.postValue(hour)
    }

    fun getDaysOfWeek() {
        val jsonString = userSettings.runspaceReminderDays
        // Starts empty, so a null stored value reaches the default branch below.
        var daysOfWeek: List<DayOfWeek> = mutableListOf()
        if (jsonString != null) {
            val gson = GsonBuilder().create()
            // Gson fills the DayOfWeek fields from the JSON array. A stored "[]" gives an empty
            // list, which also falls through to the defaults.
            daysOfWeek = gson.fromJson(jsonString, Array<DayOfWeek>::class.java).toList()
        }
        if (daysOfWeek.isEmpty()) {
            daysOfWeekLiveData.postValue(getDefaultDaysOfWeek())
        } else {
            daysOfWeekLiveData.postValue(daysOfWeek)
        }
    }

    // default selection when nothing is stored: Tuesday to Thursday active
    private fun getDefaultDaysOfWeek() = ArrayList<DayOfWeek>().apply {
        // Each label is the first letter of the day's name, so "SUNDAY" gives "S". Tuesday and
        // Thursday both get "T", and so do Saturday and Sunday with "S".
        add(DayOfWeek(WeekDays.SUNDAY, "SUNDAY".subSequence(0,1).toString(), active = false))
        add(DayOfWeek(WeekDays.MONDAY, "MONDAY".subSequence(0,1).toString(), active = false))
        add(DayOfWeek(WeekDays.TUESDAY, "TUESDAY".subSequence(0,1).toString(), active = true))
        add(DayOfWeek(WeekDays.WEDNESDAY, "WEDNESDAY".subSequence(0,1).toString(), active = true))
        add(DayOfWeek(WeekDays.THURSDAY, "THURSDAY".subSequence(0,1).toString(), active = true))
        add(DayOfWeek(WeekDays.FRIDAY, "FRIDAY".subSequence(0,1).toString(), active = false))
        add(DayOfWeek(WeekDays.SATURDAY, "SATURDAY".subSequence(0,1).toString(), active = false))
    }

}
