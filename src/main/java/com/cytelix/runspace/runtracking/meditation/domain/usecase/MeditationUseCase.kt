/*
 * Connects meditation runs to local storage and to remote workout storage. Reads, listings and
 * deletes go straight to the local use case. saveRun stores the run locally first, then sends the
 * resulting Meditation to the remote side. syncPrograms goes the other way: it keeps only
 * meditation-type remote workouts and stores each one locally. Koin resolves both collaborators
 * lazily, on first use.
 */
package com.cytelix.runspace.runtracking.meditation.domain.usecase

import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.IRemoteWorkoutUseCase
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class MeditationUseCase : IMeditationUseCase, KoinComponent {

    private val meditationRunLocalUseCase: MeditationRunLocalUseCase by inject()
    private val remoteUseCase: IRemoteWorkoutUseCase by inject()

    override fun getProgram(): CurrentProgram {
        return meditationRunLocalUseCase.program
    }

    override fun saveRun(program: CurrentProgram) {
        // The Meditation returned by the local save is the object pushed remotely, so the remote
        // copy matches what was stored.
        val meditation = meditationRunLocalUseCase.saveMeditationRun(program)
        try {
            // The catch only covers exceptions thrown while building or subscribing to the Single;
            // errors it emits go to the error callback instead.
            remoteUseCase.saveWorkout(meditation)
                .subscribe({
                    // The Single yields a Boolean, and false is logged as a failure.
                    if (it) Timber.d("remote meditation workout saved")
                    else Timber.d("error saving remote meditation $it")
                }, {
                    Timber.d("error saving remote meditation $it")
                }).dispose()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun getWorkouts(): Single<List<Meditation>> {
        return meditationRunLocalUseCase.getWorkouts()
    }

    override fun deletePrograms() {
        meditationRunLocalUseCase.deletePrograms()
    }

    override fun syncPrograms(workouts: List<Workout?>) {
        // Null entries and workouts of other types are skipped; a parse or save failure on one
        // workout is logged and the loop continues with the rest.
        workouts.forEach {
            if (it != null && isMeditationType(it)) {
                try {
                    meditationRunLocalUseCase.saveMeditationRun(WorkoutParser.parseToMeditation(it))
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
        }
    }

    private fun isMeditationType(workout: Workout): Boolean {
        // Only these five MEDITATION_* selection values count as meditation; any other type
        // returns false.
        return workout.type == RunSelections.MEDITATION_5MIN.value ||
                workout.type == RunSelections.MEDITATION_15MIN.value ||
                workout.type == RunSelections.MEDITATION_30MIN.value ||
                workout.type == RunSelections.MEDITATION_45MIN.value ||
                workout.type == RunSelections.MEDITATION_60MIN.value
    }
}
