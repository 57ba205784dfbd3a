/*
 * Holds the run summary for the overview screen as LiveData, filled through saveData.
 */
package com.cytelix.runspace.history.runoverview.presentation

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.history.runoverview.domain.entities.RunOverviewData

class RunOverviewViewModel : BaseViewModel() {
    private val runOverviewMutableLiveData = MutableLiveData<RunOverviewData>()
    val runOverviewLiveData = runOverviewMutableLiveData

    private val isRatingRequiredMutableLiveData = MutableLiveData<Boolean>()
    val isRatingRequiredLiveData = isRatingRequiredMutableLiveData

    fun saveData(data: RunOverviewData) {
        // postValue delivers on the main thread, so this can be called from any thread; posts made
        // before delivery leave only the last value.
        runOverviewLiveData.postValue(data)
    }
}
