/*
 * Same flow as the other program use cases, for the RunningProgram26k records. Reads and lists
 * pass to a local use case that each instance creates, and completion writes locally before the
 * stored run is pushed to a remote workout service obtained from Koin.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.IRemoteWorkoutUseCase
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RunningTrackingProgram26KUseCase : IRunTrackingUseCase , IRun26KUseCase ,KoinComponent{

    private val localUseCase = RunTracking26KLocalUseCase()
    /**
     * Lazy Koin lookup: the remote binding is only needed once saveRun executes, not when the
     * object is built.
     */
    private val remoteUseCase : IRemoteWorkoutUseCase by inject()

    override fun getProgram(id: Int): Observable<CurrentProgram> {
        return localUseCase.getProgram(id)
    }

    override fun setCompleted(program: CurrentProgram) {
        localUseCase.setCompleted(program)
        // The order matters, since saveRun reads the run back through getRun using program.id.
        saveRun(program)
    }

    override fun getRun(id: Int): RunningProgram26k {
        return localUseCase.getRun(id)
    }

    override fun saveRun(program: CurrentProgram) {
         remoteUseCase
            .saveWorkout(this.getRun(program.id))
            .subscribe(
                {
                    // The Boolean from saveWorkout separates a saved result from a rejected one,
                    // and onError handles a thrown failure. All three outcomes are only logged.
                    if (it){
                        Timber.d("remote workout saved")
                    }else{
                        Timber.d("error saving remote $it")
                    }
                },{
                    Timber.d("error saving remote $it")
                }
            ).dispose()
    }

    override fun getWorkouts(): Single<List<RunningProgram26k>> {
        return localUseCase.getWorkouts()
    }
}
