/*
 * Connects one running program's local store with a remote workout service. Reads and workout
 * lists come straight from the local use case, while completing a program records it locally and
 * then uploads the stored run. Each instance builds its own local use case and gets the remote one
 * through Koin.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.IRemoteWorkoutUseCase
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RunningTrackingProgram13KUseCase : IRunTrackingUseCase , IRun13KUseCase , KoinComponent{

    private val localUseCase = RunTracking13KLocalUseCase()
    /**
     * Koin resolves this on first access, so an IRemoteWorkoutUseCase binding must exist before
     * saveRun first runs.
     */
    private val remoteUseCase : IRemoteWorkoutUseCase by inject()

    override fun getProgram(id: Int): Observable<CurrentProgram> {
        return localUseCase.getProgram(id)
    }

    override fun setCompleted(program: CurrentProgram) {
        localUseCase.setCompleted(program)

        // Called after the local update because saveRun loads the run again from the local store
        // by program.id.
        saveRun(program)
    }

    override fun getRun(id: Int): RunningProgram13k {
        return localUseCase.getRun(id)
    }

    override fun saveRun(program: CurrentProgram) {
         remoteUseCase
            .saveWorkout(this.getRun(program.id))
            .subscribe(
                {
                    // A false result and an error both only reach the log, and neither reaches the
                    // caller.
                    if (it){
                        Timber.d("remote meditation saved")
                    }else{
                        Timber.d("error saving meditation $it")
                    }
                },{
                    Timber.d("error saving meditation $it")
                }
            ).dispose()
    }

    override fun getWorkouts(): Single<List<RunningProgram13k>> {
        return localUseCase.getWorkouts()
    }


}
