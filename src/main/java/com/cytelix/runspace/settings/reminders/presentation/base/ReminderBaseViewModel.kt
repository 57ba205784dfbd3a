/*
 * Builds the value lists for the hour and minute pickers and loads reminder items from the
 * repository, publishing each through its own LiveData. Nothing is emitted until the matching get
 * method is called. postValue lets those calls come from any thread.
 */
package com.cytelix.runspace.settings.reminders.presentation.base

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.settings.reminders.ReminderData
import com.cytelix.runspace.settings.reminders.Time
import com.cytelix.runspace.settings.reminders.data.IRemindersRepository
import com.cytelix.runspace.settings.reminders.data.ReminderRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class ReminderBaseViewModel: BaseViewModel(), KoinComponent {
    private val HOURS_ON_CLOCK = 12
    private val MINUTES_IN_HOUR = 60
    private val resourceProvider: ResourceProvider by inject()
    /**
     * The repository is built here rather than injected. Reading resourceProvider during
     * construction resolves that Koin dependency immediately.
     */
    private val repository : IRemindersRepository = ReminderRepository(resourceProvider)
    val hoursLiveData: MutableLiveData<List<Time>> = MutableLiveData()
    val minutesLiveData: MutableLiveData<List<Time>> = MutableLiveData()
    val items: MutableLiveData<List<ReminderData>> = MutableLiveData()

    fun getReminderItems(){
        items.postValue(repository.getReminderItems())
    }
    fun getHours() {
        hoursLiveData.postValue(createHoursLists())
    }

    fun getMinutes() {
        minutesLiveData.postValue(createMinutesLists())
    }

    private fun createMinutesLists(): ArrayList<Time> {
        val minutesLists = ArrayList<Time>()
        for (i in 0 until MINUTES_IN_HOUR) {
            // Zero-pads single digits so every label has two characters: 5 becomes "05", and 42
            // stays "42".
            if (i.toString().length == 2) {
                minutesLists.add(Time(i.toString(), i))
            } else {
                minutesLists.add(Time("0$i", i))
            }
        }

        return minutesLists
    }

    private fun createHoursLists(): ArrayList<Time> {
        val hoursLists = ArrayList<Time>()
        // Covers 1 through 12, the hours of a 12-hour clock, with no 0.
        for (i in 1 until HOURS_ON_CLOCK + 1) {
            if (i.toString().length == 2) {
                hoursLists.add(Time(i.toString(), i))
            } else {
                hoursLists.add(Time("0$i", i))
            }
        }
        return hoursLists
    }
}
