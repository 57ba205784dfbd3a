/*
 * Implements IQuickstartUseCase by passing local work to QuickstartLocalUseCase and sending
 * finished runs to IRemoteWorkoutUseCase. saveRun stores the run locally first and then hands that
 * stored record to the remote save, whose outcome is only logged. syncPrograms goes the other way:
 * it keeps remote workouts of the quickstart type, parses them and inserts them locally.
 */
package com.cytelix.runspace.runtracking.quickstart.domain.usecase

import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.IRemoteWorkoutUseCase
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class QuickstartUseCase : IQuickstartUseCase,  KoinComponent {

    private val quickstartLocalUseCase: QuickstartLocalUseCase by inject()
    private val remoteUseCase: IRemoteWorkoutUseCase by inject()

    override fun getProgram(): CurrentProgram {
        return quickstartLocalUseCase.getProgram()
    }

    /**
     * The local insert sits outside the try, so its exceptions reach the caller. Only errors
     * thrown while starting the remote save are caught here; later failures arrive through the
     * error callback.
     */
    override fun saveRun(program: CurrentProgram) {
        val quickstart = quickstartLocalUseCase.saveQuickstartRun(program)

        try {
            // The subscription is kept until the remote save completes, so its result is logged
            // by these callbacks.
            remoteUseCase.saveWorkout(quickstart).subscribe({ result ->
                if (result) {
                    Timber.d("remote meditation workout saved")
                } else {
                    Timber.d("error saving remote meditation $result")
                }
            }) { error ->
                Timber.d("error saving remote meditation $error")
            }

        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun getWorkouts(): Single<List<Quickstart>> {
        Timber.e("AAAA get quickstart workouts from room")
        return quickstartLocalUseCase.getQuickstartWorkouts()
    }

    /**
     * Null entries are skipped. A parse or insert failure for one workout is logged, and the loop
     * goes on with the rest.
     */
    override fun syncPrograms(workouts: List<Workout?>) {
        workouts.forEach {
            it?.let {
                if (isQuickstartType(it)) {
                    try {
                        quickstartLocalUseCase.saveQuickstartRun(WorkoutParser.parseToQuickstart(it))
                    } catch (ex: Exception) {
                        Timber.d(ex)
                    }
                }
            }
        }
    }

    override fun deletePrograms() {
        quickstartLocalUseCase.deletePrograms()
    }

    /**
     * A workout counts as quickstart when its type equals the QUICKSTART selection value.
     */
    private fun isQuickstartType(workout: Workout): Boolean {
        return workout.type == RunSelections.QUICKSTART.value
    }
}
