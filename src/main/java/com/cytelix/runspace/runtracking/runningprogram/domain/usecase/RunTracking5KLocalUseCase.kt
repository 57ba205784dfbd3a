/*
 * Backed by the 25K Room repository and RunningProgram25k entities. A stored record is streamed as
 * a CurrentProgram, a finished run is written back as completed, and raw entities are returned for
 * single and list lookups. Both collaborators are resolved lazily through Koin.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram25KRepositoryRoom
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.runningprogram.util.RunningProgramRunTrackingUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunTracking5KLocalUseCase : IRunTrackingUseCase, IRun25KUseCase, KoinComponent {

    private val runningProgramRepository: RunningProgram25KRepositoryRoom by inject()
    private val runTrackingUtil: RunningProgramRunTrackingUtil by inject()


    /**
     * Maps each emission through createCurrentProgram, subscribes on IO and delivers on the main
     * thread.
     */
    override fun getProgram(id: Int): Observable<CurrentProgram> {
        return runningProgramRepository.getProgram(id)
            .map { runTrackingUtil.createCurrentProgram(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setCompleted(program: CurrentProgram) {
        // completed is fixed to true and date is taken from currentDate() at call time; every
        // other value comes from the passed CurrentProgram.
        runningProgramRepository.setProgramCompleted(
            id = program.id,
            completed = true,
            date = currentDate(),
            madeSteps = program.madeSteps,
            calories = program.calories,
            distance = program.distance,
            coordinates = program.coordinates,
            week = program.week,
            day = program.day
        )
    }

    /**
     * Delegates so that saving and completing write the same record.
     */
    override fun saveRun(program: CurrentProgram) {
        setCompleted(program)
    }

    /**
     * No subscribeOn or observeOn is applied here, unlike getProgram.
     */
    override fun getWorkouts(): Single<List<RunningProgram25k>> {
        return runningProgramRepository.getAllProgramObservable()
    }

    /**
     * Blocks until the first emission.
     */
    override fun getRun(id: Int): RunningProgram25k {
        // Throws if the stream completes empty, and never returns if it never emits.
        return runningProgramRepository.getProgram(id).blockingFirst()
    }


}
