/*
 * Drives a running-program day list: on construction it picks one program use case from the stored
 * run selection. getSelectedRunningPrograms then loads the days and selects a default day. It
 * publishes the list, plus that day's description and day-off flag, through LiveData. Later
 * selection, completion toggling and starting a run all act on selectedItem and post results for
 * the screen to observe. For the 13.1 and marathon selections, a request made without an active
 * subscription is dropped. The screen is then told either that synchronization is in progress or
 * to open the subscription screen.
 */
package com.cytelix.runspace.run.runningprogram.presentation

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.R
import com.cytelix.runspace.run.base.BaseRunViewModel
import com.cytelix.runspace.run.runningprogram.domain.entities.RunningProgramExerciseViewModel
import com.cytelix.runspace.run.runningprogram.domain.entities.SelectedProgram
import com.cytelix.runspace.run.runningprogram.domain.usecase.IRunningProgramUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram10KUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram13KUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram26KUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram5KUseCase
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.run.runselection.settings.IRunSettings
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.util.doAsync
import com.cytelix.runspace.util.uiThread
import org.koin.core.component.inject
import timber.log.Timber

class RunningProgramViewModel : BaseRunViewModel() {

    val selectedRunningProgramsLiveData = MutableLiveData<List<RunningProgramExerciseViewModel>>()
    val selectLiveData = MutableLiveData<Int>()
    val messageLiveData = MutableLiveData<Int>()
    val openSubscriptionScreenLiveData = MutableLiveData<Boolean>()
    val dayOffLiveData = MutableLiveData<Boolean>()
    val completeLiveData = MutableLiveData<RunningProgramExerciseViewModel>()
    val descriptionLiveData = MutableLiveData<String>()
    val openRunTrackingScreenLiveData = MutableLiveData<SelectedProgram>()
    val selectedItemPositionLiveData = MutableLiveData<Int>()

    private val runSettings: IRunSettings by inject()
    private val userSettings: UserSettings by inject()
    /**
     * The init block assigns this only for the four program selections, and any other selection
     * leaves it unset. getSelectedRunningPrograms checks for that, but methods that read it
     * without the check rely on one of those four being selected.
     */
    private lateinit var runningProgramUseCase: IRunningProgramUseCase
    /**
     * Cached copy of the loaded list, kept so onProgramSelected can turn an item id into a list
     * position.
     */
    private var programs: List<RunningProgramExerciseViewModel> = emptyList()
    /**
     * Set by setSelected or onProgramSelected. selectedProgramCompleted reads it without an
     * initialized check, so it must run after one of those.
     */
    private lateinit var selectedItem: RunningProgramExerciseViewModel

    init {
        // Pick the use case matching the currently selected running program
        when (runSettings.getSelectedRun()) {
            RunSelections.RUNNING_PROGRAM_5K.value -> runningProgramUseCase = RunningProgram5KUseCase()
            RunSelections.RUNNING_PROGRAM_10K.value -> runningProgramUseCase = RunningProgram10KUseCase()
            RunSelections.RUNNING_PROGRAM_13_1.value -> runningProgramUseCase = RunningProgram13KUseCase()
            RunSelections.RUNNING_PROGRAM_MARATHON.value -> runningProgramUseCase = RunningProgram26KUseCase()
        }
    }

    /**
     * Does nothing when no use case matched. The list passes through setSelected before being
     * cached and posted, so the default day's description and day-off flag are posted together
     * with the list. Errors are only logged.
     */
    fun getSelectedRunningPrograms() {
        if (::runningProgramUseCase.isInitialized) {
            subscriptions.add(
                runningProgramUseCase.getPrograms()
                    .map { setSelected(it) }
                    .subscribe({
                        programs = it
                        selectedRunningProgramsLiveData.postValue(it)
                    }, {
                        Timber.e("Error occurred while trying to get programs! Exception: $it")
                    })
            )
        }
    }

    /**
     * A given currentRunId wins over selectedItem and is sent with false as the third
     * SelectedProgram argument. Otherwise the selected day's id is sent with that argument's
     * default, and nothing is posted if no day was selected yet.
     */
    fun startProgram(currentRunId: Int? = null) {
        if (isProProgram().not()) {
            if (currentRunId != null) {
                openRunTrackingScreenLiveData.postValue(
                    SelectedProgram(
                        runSettings.getSelectedRun(),
                        currentRunId,
                        false
                    )
                )
                return
            }
            if (::selectedItem.isInitialized) {
                openRunTrackingScreenLiveData.postValue(SelectedProgram(runSettings.getSelectedRun(), selectedItem.id))
            }
            return
        }
        if (isSubscriptionActivated()) {
            if (currentRunId != null) {
                openRunTrackingScreenLiveData.postValue(
                    SelectedProgram(
                        runSettings.getSelectedRun(),
                        currentRunId,
                        false
                    )
                )
                return
            }
            if (::selectedItem.isInitialized) {
                openRunTrackingScreenLiveData.postValue(SelectedProgram(runSettings.getSelectedRun(), selectedItem.id))
            }
            return
        }
        checkSubscriptionStatus()
    }

    /**
     * Sets the selected flags on the items in place and returns the same list. An empty list comes
     * back unchanged and leaves selectedItem unset. Completed flags [true, true, false, false]
     * give index 2, so the third day is selected; [true, true] gives -1, so the last day is
     * selected.
     */
    private fun setSelected(list: List<RunningProgramExerciseViewModel>): List<RunningProgramExerciseViewModel> {
        if (list.isNullOrEmpty()) return list
        val index = list.indexOfFirst { it.completed.not() }
        if (index == -1) {
            list.last().selected = true
            selectedItem = list.last()
        } else {
            list[index].selected = true
            selectedItem = list[index]
        }
        descriptionLiveData.postValue(selectedItem.description)
        dayOffLiveData.postValue(selectedItem.dayOff)
        return list
    }

    /**
     * The posted position is -1 when the item's id is not in programs, for example before the list
     * has loaded.
     */
    fun onProgramSelected(item: RunningProgramExerciseViewModel) {
        selectedItem = item
        selectLiveData.postValue(item.id)
        descriptionLiveData.postValue(selectedItem.description)
        dayOffLiveData.postValue(selectedItem.dayOff)
        selectedItemPositionLiveData.postValue(programs.indexOfFirst { it.id == selectedItem.id })
    }

    /**
     * Only acts on an uncompleted day, so this path can only mark a day done. onProgramCompleted,
     * called directly, flips the flag either way.
     */
    fun selectedProgramCompleted() {
        if (selectedItem.completed.not()) {
            onProgramCompleted(selectedItem)
        }
    }

    /**
     * Flips completed on the shared item instance in the background before persisting it. It then
     * posts that same instance so the screen can pass it to the adapter's complete.
     */
    fun onProgramCompleted(item: RunningProgramExerciseViewModel) {
        if (isProProgram().not()) {
            doAsync {
                item.completed = !item.completed
                runningProgramUseCase.setCompleted(item)
                uiThread {
                    completeLiveData.postValue(item)
                }
            }
            return
        }
        if (isSubscriptionActivated()) {
            doAsync {
                item.completed = !item.completed
                runningProgramUseCase.setCompleted(item)
                uiThread {
                    completeLiveData.postValue(item)
                }
            }
            return
        }
        checkSubscriptionStatus()
    }

    /**
     * Only the 13.1 and marathon selections count as pro; 5K, 10K and any other value skip the
     * subscription check.
     */
    private fun isProProgram(): Boolean {
        return runSettings.getSelectedRun() == RunSelections.RUNNING_PROGRAM_13_1.value || runSettings.getSelectedRun() == RunSelections.RUNNING_PROGRAM_MARATHON.value
    }

    private fun isSubscriptionActivated(): Boolean {
        return userSettings.isSubscriptionActivated
    }

    /**
     * While synchronization is in progress, only the message is posted and the subscription screen
     * is not opened.
     */
    private fun checkSubscriptionStatus() {
        if (userSettings.isSubscriptionSynchronizationInProgress()) {
            messageLiveData.postValue(R.string.text_subscription_synchronization_is_in_progress)
            return
        }
        openSubscriptionScreenLiveData.postValue(true)
    }
}
