/*
 * Looks up the current run through an injected use case and posts its id to
 * restoreUncompletedRunAlertLiveData for the fragment to observe. The error path only logs, so
 * observers get nothing when there is no uncompleted run.
 */
package com.cytelix.runspace.run.base

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.runtracking.service.CurrentRunProgressUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

abstract class BaseRunViewModel : BaseViewModel(), KoinComponent {
    private val currentRunProgressUseCase : CurrentRunProgressUseCase by inject()
    val restoreUncompletedRunAlertLiveData : MutableLiveData<Int> = MutableLiveData()

    fun getCurrentUncompletedRun() {
        // The subscription is kept in the base class's subscriptions container.
        subscriptions.add(
            currentRunProgressUseCase.getCurrentRun()
            .subscribe({
                Timber.d("getUncompletedRun(): $it")
                // postValue allows this callback to run off the main thread; observers receive
                // only the latest posted id.
                restoreUncompletedRunAlertLiveData.postValue(it.currentRunId)

            },{
                Timber.d("getUncompletedRun(): no uncompleted run!")
            })
        )
    }

    fun deleteCurrentRun() {
        currentRunProgressUseCase.deleteCurrentRun()
    }
}
