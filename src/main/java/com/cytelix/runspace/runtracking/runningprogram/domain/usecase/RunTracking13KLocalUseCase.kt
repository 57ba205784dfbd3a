/*
 * Gives the same local use case shape for 13k program runs, backed by
 * RunningProgram13KRepositoryRoom through Koin. Reads convert rows to CurrentProgram through the
 * shared tracking util, getRun returns the raw row, and saving delegates to setCompleted.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram13KRepositoryRoom
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.runningprogram.util.RunningProgramRunTrackingUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunTracking13KLocalUseCase : IRunTrackingUseCase, IRun13KUseCase, KoinComponent {
    private val runningProgramRepository: RunningProgram13KRepositoryRoom by inject()
    private val runTrackingUtil: RunningProgramRunTrackingUtil by inject()

    /**
     * Subscribes on the io scheduler and observes on the main thread, so the Room read stays off
     * the UI thread while its results still reach it.
     */
    override fun getProgram(id: Int): Observable<CurrentProgram> {
        return runningProgramRepository.getProgram(id)
            .map {
                runTrackingUtil.createCurrentProgram(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Writes the completed flag as true plus today's date from currentDate. The program's own
     * fields supply the remaining stats for the row with program.id.
     */
    override fun setCompleted(program: CurrentProgram) {
        runningProgramRepository.setProgramCompleted(
            program.id,
            true,
            currentDate(),
            program.madeSteps,
            program.calories,
            program.distance,
            program.coordinates,
            program.week,
            program.day
        )
    }

    /**
     * blockingFirst waits for the first emitted row and throws if none arrives, so call this only
     * from a background thread.
     */
    override fun getRun(id: Int): RunningProgram13k {
        return runningProgramRepository.getProgram(id).blockingFirst()
    }

    override fun saveRun(program: CurrentProgram) {
        setCompleted(program)
    }

    override fun getWorkouts(): Single<List<RunningProgram13k>> {
        return runningProgramRepository.getAllProgramObservable()
    }

}
