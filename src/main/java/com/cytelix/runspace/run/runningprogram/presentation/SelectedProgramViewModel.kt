/*
 * Holds the currently chosen running program in observable LiveData, updated through
 * setCurrentProgram.
 */
package com.cytelix.runspace.run.runningprogram.presentation

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.run.runningprogram.domain.entities.SelectedProgram

class SelectedProgramViewModel : BaseViewModel() {

    val selectedProgramLiveData = MutableLiveData<SelectedProgram>()

    fun setCurrentProgram(selectedProgram: SelectedProgram) {
        // postValue hands the value to the main thread, so this may be called from any thread.
        selectedProgramLiveData.postValue(selectedProgram)
    }
}
