/*
 * Meditation form of the run use case, with workouts typed as Meditation, that can also sync
 * programs from possibly null workouts.
 */
package com.cytelix.runspace.runtracking.meditation.domain.usecase

import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import com.cytelix.runspace.runtracking.domain.IRunUseCase

interface IMeditationUseCase : IRunUseCase<Meditation> {
    fun syncPrograms(workouts: List<Workout?>)
}
