/*
 * Declares what callers use to sync workouts with the remote store. It offers one saveWorkout
 * overload per local entity type (meditation, quickstart and four running programs), picked at
 * compile time by argument type, plus a batch save and a fetch of Workout lists.
 */
package com.cytelix.runspace.database.runningprogram.remote.domain.usecases

import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k
import io.reactivex.Single

interface IRemoteWorkoutUseCase {

    /**
     * In RemoteWorkoutsUseCase the Boolean is false only when no user uid is stored, and true once
     * the repository save succeeds.
     */
    fun saveWorkout(meditationWorkout: Meditation): Single<Boolean>
    fun saveWorkout(quickstartWorkout: Quickstart): Single<Boolean>

    fun saveWorkout(runningProgram: RunningProgram25k): Single<Boolean>
    fun saveWorkout(runningProgram: RunningProgram10k): Single<Boolean>
    fun saveWorkout(runningProgram: RunningProgram13k): Single<Boolean>
    fun saveWorkout(runningProgram: RunningProgram26k): Single<Boolean>

    fun saveWorkouts(workouts: List<Workout>): Single<List<Workout>>

    fun getWorkouts(): Single<List<Workout>>

}
