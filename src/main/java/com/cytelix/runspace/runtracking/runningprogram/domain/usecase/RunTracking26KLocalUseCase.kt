/*
 * Serves one running program from the local Room repository: getProgram streams a stored record as
 * a CurrentProgram, setCompleted and saveRun write a finished run back, and getRun and getWorkouts
 * return raw entities. Repository and util are resolved lazily through Koin on first use.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram26KRepositoryRoom
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.runningprogram.util.RunningProgramRunTrackingUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunTracking26KLocalUseCase: IRunTrackingUseCase, IRun26KUseCase, KoinComponent{

    private val runningProgramRepository: RunningProgram26KRepositoryRoom by inject()
    private val runTrackingUtil: RunningProgramRunTrackingUtil by inject()


    /**
     * Each repository emission is converted by createCurrentProgram on the IO scheduler, and
     * results arrive on the main thread, so subscribers can update UI directly.
     */
    override fun getProgram(id: Int): Observable<CurrentProgram> {
        return runningProgramRepository.getProgram(id)
            .map { runTrackingUtil.createCurrentProgram(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setCompleted(program: CurrentProgram){
        // Always stores completed = true with the current date, and copies steps, calories,
        // distance, coordinates, week and day from the run.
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
     * blockingFirst throws if the stream completes without emitting.
     */
    override fun getRun(id: Int): RunningProgram26k {
        // Blocks the calling thread until the repository emits, so this must not be called on the
        // main thread.
        return runningProgramRepository.getProgram(id).blockingFirst()
    }

    override fun saveRun(program: CurrentProgram) {
        // Saving is the same write as completing.
        setCompleted(program)
    }

    override fun getWorkouts(): Single<List<RunningProgram26k>> {
        // Returned without schedulers, so the caller picks the threads.
        return runningProgramRepository.getAllProgramObservable()
    }


}
