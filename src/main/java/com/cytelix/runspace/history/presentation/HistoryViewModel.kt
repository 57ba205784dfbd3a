/*
 * Loads the run history on a background scheduler, publishes the month-grouped list, and derives
 * summary strings (run count, total distance, average distance, average pace) that are posted to
 * separate LiveData fields. getHistory is the only path that fills both the list and the
 * statistics, so deleteItem refreshes both by calling it after the delete. getOverViewData turns
 * one run into display text for the overview screen without using the use case.
 */
package com.cytelix.runspace.history.presentation

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.core.presentation.util.convertMillisToString
import com.cytelix.runspace.history.domain.entities.DayRunningProgramHistory
import com.cytelix.runspace.history.domain.entities.MonthRunningProgramHistory
import com.cytelix.runspace.history.domain.usecase.HistoryUseCase
import com.cytelix.runspace.history.domain.usecase.IHistoryUseCase
import com.cytelix.runspace.history.runoverview.domain.entities.RunOverviewData
import com.cytelix.runspace.runtracking.util.convertCaloriesString
import com.cytelix.runspace.runtracking.util.convertDistanceString
import com.cytelix.runspace.runtracking.util.convertPaceMillisToString
import com.cytelix.runspace.runtracking.util.convertSecondToString
import com.cytelix.runspace.util.doAsync
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class HistoryViewModel : BaseViewModel() {

    val historyLiveData = MutableLiveData<List<MonthRunningProgramHistory>>()

    val totalRunsLiveData = MutableLiveData<String>()
    val totalDistanceLiveData = MutableLiveData<String>()
    val averageDistanceLiveData = MutableLiveData<String>()
    val averagePaceLiveData = MutableLiveData<String>()

    val runOverViewLiveData = MutableLiveData<RunOverviewData>()

    // Dependencies
    private val useCase: IHistoryUseCase = HistoryUseCase()

    fun getHistory() {
        val observable = useCase.getHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The disposable is added to the base class's subscriptions. On success the list is posted
        // first and then summarised. Errors are only logged, so every LiveData keeps its last
        // value.
        subscriptions.add(observable.subscribe({ list ->
            historyLiveData.postValue(list)
            calculateStatistics(list)
        }, { e ->
            Timber.e("Error occurred while trying to get history! Exception: $e")
        }))
    }

    fun getOverViewData(item: DayRunningProgramHistory) {
        // Arguments are positional, so their order must match RunOverviewData's constructor.
        // Everything except the coordinates, id and type value is turned into a display string
        // here.
        val data = RunOverviewData(
            item.coordinates,
            item.steps.toString(),
            convertCaloriesString(item.calories),
            convertSecondToString(item.durationSeconds.toLong()),
            convertDistanceString(item.distanceMile),
            convertMillisToString(item.completedDayMillis),
            item.id,
            item.type.value
        )

        runOverViewLiveData.postValue(data)
    }

    fun deleteItem(item: DayRunningProgramHistory) {
        // The delete runs off the main thread, and getHistory is then started from that background
        // block. This works because the query subscribes on io and delivers on the main thread.
        doAsync {
            useCase.deleteItem(item)
            getHistory()
        }
    }

    // Private methods
    private fun calculateStatistics(list: List<MonthRunningProgramHistory>) {
        var totalRuns = 0
        var averageDistance = 0.0
        var averagePace = 0L
        var totalMiles = 0.0

        list.forEach { month ->
            totalRuns += month.programs.size
            month.programs.forEach { run ->
                totalMiles += run.distanceMile
                averageDistance += run.distanceMile
                averagePace += run.paceMileMillis
            }
        }

        // With no runs the sums stay at zero, so skipping the division avoids dividing by zero and
        // posts zero averages. Example: runs of 3.0 and 5.0 miles with paces of 600000 and 480001
        // ms give averageDistance 4.0 and averagePace 540000, because Long division drops the
        // remainder.
        if (totalRuns != 0) {
            averageDistance /= totalRuns
            averagePace /= totalRuns
        }

        totalRunsLiveData.postValue(totalRuns.toString())
        totalDistanceLiveData.postValue(convertDistanceString(totalMiles))
        averageDistanceLiveData.postValue(averageDistance.createDistanceString())
        averagePaceLiveData.postValue(convertPaceMillisToString(averagePace))
    }

    private fun Double.createDistanceString() = convertDistanceString(this) + " mi"
}
