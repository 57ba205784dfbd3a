/*
 * Persists running-program progress and reads it back. On construction it subscribes to the
 * injected CurrentProgram subject and, on the io scheduler, stores each emitted program as a
 * CurrentRun row with the fixed key 1, together with the run selected in the settings.
 * getCurrentRun and deleteCurrentRun read and remove that same row. A PublishSubject does not
 * replay, so only programs emitted after this object exists are saved.
 */
package com.cytelix.runspace.runtracking.service

import com.cytelix.runspace.database.runningprogram.room.entities.CurrentRun
import com.cytelix.runspace.database.runningprogram.room.repositories.CurrentRunRepository
import com.cytelix.runspace.run.runselection.settings.IRunSettings
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.util.doAsync
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class CurrentRunProgressUseCase : KoinComponent {

    private val currentRunRepository: CurrentRunRepository by inject()
    private val currentProgramSubject: PublishSubject<CurrentProgram> by inject(named("CURRENT_PROGRAM"))
    private val runSettings: IRunSettings by inject()

    val subscriptions = CompositeDisposable()

    init {
        val observable = currentProgramSubject
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        subscriptions.add(observable.subscribe({
            // The coordinates are copied into a new list before the insert, so later changes to
            // the emitted program's list do not alter what is stored.
            val progressTrackerProgram = it.copy(coordinates = it.coordinates.toMutableList())
            currentRunRepository.insertCurrentRun(
                CurrentRun(
                    runSettings.getSelectedRun(),
                    progressTrackerProgram.id,
                    progressTrackerProgram.madeSteps,
                    progressTrackerProgram.coordinates,
                    progressTrackerProgram.currentStep,
                    progressTrackerProgram.currentStepElapsedTimeMillis,
                    progressTrackerProgram.allLeftTimeMillis.toInt(),
                    1
                )
            )
        }, {
            Timber.e("Error occurred while trying to get current program! Exception:$it")
        }))
    }

    /**
     * Loads the row stored under key 1 on the io scheduler and delivers it on the Android main
     * thread, so callers can update views directly.
     */
    fun getCurrentRun(): Single<CurrentRun> = currentRunRepository.getCurrentRun(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun deleteCurrentRun() {
        doAsync { currentRunRepository.deleteCurrentRun(1) }
    }

}
