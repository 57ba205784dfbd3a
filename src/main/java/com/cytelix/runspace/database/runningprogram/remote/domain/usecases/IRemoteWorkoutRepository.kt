/*
 * Declares the per-user remote store for Workout records, with each call keyed by the user's
 * authUid.
 */
package com.cytelix.runspace.database.runningprogram.remote.domain.usecases

import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import io.reactivex.Single

interface IRemoteWorkoutRepository {

    fun saveWorkout(authUid: String, workout: Workout): Single<Workout>
    fun saveWorkouts(authUid: String, workouts: List<Workout>): Single<List<Workout>>

    fun getWorkouts(authUid: String): Single<List<Workout>>

    /**
     * Deletion reports through completedListener instead of returning a Single like the other
     * calls.
     */
    fun deleteWorkouts(authUid: String, completedListener: (Boolean) -> Unit)

}
