/*
 * Serves the RunningProgram25k records through a local use case and pushes each completed run to a
 * remote workout service. setCompleted updates the local copy first, then uploads the run read
 * back by id. The local use case is created per instance, and the remote one is resolved lazily by
 * Koin.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.IRemoteWorkoutUseCase
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RunningTrackingProgram5KUseCase : IRunTrackingUseCase , IRun25KUseCase , KoinComponent{

    private val localUseCase = RunTracking5KLocalUseCase()
    /**
     * Resolved on first use, so Koin must bind IRemoteWorkoutUseCase before any run is completed.
     */
    private val remoteUseCase : IRemoteWorkoutUseCase by inject()

    override fun getProgram(id: Int): Observable<CurrentProgram> {
        return localUseCase.getProgram(id)
    }

    override fun setCompleted(program: CurrentProgram) {
        localUseCase.setCompleted(program)
        this.saveRun(program)
    }

    override fun getRun(id: Int): RunningProgram25k {
        return localUseCase.getRun(id)
    }

    override fun saveRun(program: CurrentProgram) {
        // Reads the run from localUseCase directly, which gives the same record as getRun, and
        // sends that record to the remote service.
        remoteUseCase
            .saveWorkout(localUseCase.getRun(program.id))
            .subscribe(
                {
                    // True logs success, while false and errors are only logged, so setCompleted
                    // returns normally either way.
                    if (it){
                        Timber.d("remote workout saved")
                    }else{
                        Timber.d("error saving remote  $it")
                    }
                },{
                    Timber.d("error saving remote  $it")
                }
            ).dispose()
    }

    override fun getWorkouts(): Single<List<RunningProgram25k>> {
        return localUseCase.getWorkouts()
    }
}
