/*
 * Combines a local 10K use case with a remote workout store. Reads go to the local side, and
 * completing a run writes it locally and then sends the stored record to the remote store. The
 * local use case is built directly, while the remote one is injected lazily by Koin.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.IRemoteWorkoutUseCase
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RunningTrackingProgram10KUseCase: IRunTrackingUseCase,
    IRun10kUseCase,
    KoinComponent {
    private val localUseCase = RunTracking10KLocalUseCase()
    private val remoteUseCase: IRemoteWorkoutUseCase by inject()

    override fun getProgram(id: Int): Observable<CurrentProgram> {
        return localUseCase.getProgram(id)
    }

    override fun setCompleted(program: CurrentProgram) {
        // The local write is issued first because saveRun reads the record back by id to send it.
        localUseCase.setCompleted(program)
        saveRun(program)
    }

    override fun getRun(id: Int): RunningProgram10k {
        return localUseCase.getRun(id)
    }

    // Sends the locally stored run to the remote workout store
    override fun saveRun(program: CurrentProgram) {
        remoteUseCase.saveWorkout(localUseCase.getRun(id = program.id))
            .subscribe({
                // it is the remote Boolean result. A false result is logged with its value, and a
                // thrown error is logged by the second handler.
                if (it){
                    Timber.d("remote workout saved")
                }else{
                    Timber.d("error saving remote $it")
                }
            },{
                Timber.d("error saving remote $it")
            }).dispose()
    }

    override fun getWorkouts(): Single<List<RunningProgram10k>> {
        return localUseCase.getWorkouts()
    }
}
