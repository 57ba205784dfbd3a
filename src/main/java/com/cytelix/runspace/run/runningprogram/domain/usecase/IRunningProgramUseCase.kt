/*
 * Declares what a running program offers its callers: loading its exercises as view models,
 * marking one completed, resetting the stored program and applying remote workouts.
 */
package com.cytelix.runspace.run.runningprogram.domain.usecase

import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.run.runningprogram.domain.entities.RunningProgramExerciseViewModel
import io.reactivex.Single

interface IRunningProgramUseCase {

    fun getPrograms(): Single<List<RunningProgramExerciseViewModel>>

    fun setCompleted(item: RunningProgramExerciseViewModel)

    fun resetPrograms()

    fun syncLocalProgramsWithRemoteData(workouts: List<Workout?>)
}
