/*
 * Extends the generic run use case for Quickstart records with a call that stores a list of remote
 * workouts, some of which may be null.
 */
package com.cytelix.runspace.runtracking.quickstart.domain.usecase

import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.runtracking.domain.IRunUseCase

interface IQuickstartUseCase : IRunUseCase<Quickstart> {
    fun syncPrograms(workouts: List<Workout?>)
}
