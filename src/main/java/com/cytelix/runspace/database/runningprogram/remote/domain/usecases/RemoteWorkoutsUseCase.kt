/*
 * Bridges locally stored workouts to the per-user remote store. Each save overload converts its
 * entity into a Workout with WorkoutParser and passes it to the repository along with the stored
 * user's uid. Every public method first calls getUserUid. When that uid is null or empty, the
 * repository is skipped and a ready fallback is used instead: false, an empty list, or no call at
 * all. The uid is read when the method is invoked, not when the returned Single is subscribed.
 */
package com.cytelix.runspace.database.runningprogram.remote.domain.usecases

import com.cytelix.runspace.database.runningprogram.remote.data.FirebaseWorkoutsRepository
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k
import com.cytelix.runspace.login.data.local.UserDataRepository
import com.cytelix.runspace.login.domain.usecase.ILocalUserRepository
import io.reactivex.Single

class RemoteWorkoutsUseCase: IRemoteWorkoutUseCase {

    /**
     * Both collaborators are built here, so this class always uses the Firebase-backed repository
     * and the local user store, and there is no constructor to swap them.
     */
    private val repository: IRemoteWorkoutRepository = FirebaseWorkoutsRepository()
    private val localUserRepository: ILocalUserRepository = UserDataRepository()

    override fun saveWorkout(meditationWorkout: Meditation): Single<Boolean> {
        val userUid = getUserUid()
        return if (!userUid.isNullOrEmpty()) {
            // map discards the saved Workout and emits true. A repository error still arrives as
            // onError, so false means only that no user was found.
            repository.saveWorkout(userUid, WorkoutParser.parse(meditationWorkout)).map { true }
        } else {
            Single.just(false)
        }
    }

    override fun saveWorkout(quickstartWorkout: Quickstart): Single<Boolean> {
        val userUid = getUserUid()
        return if (!userUid.isNullOrEmpty()) {
            repository.saveWorkout(userUid, WorkoutParser.parse(quickstartWorkout)).map { true }
        } else {
            Single.just(false)
        }
    }

    override fun saveWorkout(runningProgram: RunningProgram25k): Single<Boolean> {
        val userUid = getUserUid()
        return if (!userUid.isNullOrEmpty()) {
            repository.saveWorkout(userUid, WorkoutParser.parse(runningProgram)).map { true }
        } else {
            Single.just(false)
        }
    }

    override fun saveWorkout(runningProgram: RunningProgram10k): Single<Boolean> {
        val userUid = getUserUid()
        return if (!userUid.isNullOrEmpty()) {
            repository.saveWorkout(userUid, WorkoutParser.parse(runningProgram)).map { true }
        } else {
            Single.just(false)
        }
    }

    override fun saveWorkout(runningProgram: RunningProgram13k): Single<Boolean> {
        val userUid = getUserUid()
        return if (!userUid.isNullOrEmpty()) {
            repository.saveWorkout(userUid, WorkoutParser.parse(runningProgram)).map { true }
        } else {
            Single.just(false)
        }
    }

    override fun saveWorkout(runningProgram: RunningProgram26k): Single<Boolean> {
        val userUid = getUserUid()
        return if (!userUid.isNullOrEmpty()) {
            repository.saveWorkout(userUid, WorkoutParser.parse(runningProgram)).map { true }
        } else {
            Single.just(false)
        }
    }

    override fun getWorkouts(): Single<List<Workout>> {
        val userUid = getUserUid()
        return if (!userUid.isNullOrEmpty()) {
            repository.getWorkouts(userUid)
        } else {
            // An empty list here looks the same as a signed-in user with no saved workouts.
            Single.just(listOf())
        }
    }

    override fun saveWorkouts(workouts: List<Workout>): Single<List<Workout>> {
        val userUid = getUserUid()
        return if (!userUid.isNullOrEmpty()) {
            repository.saveWorkouts(userUid, workouts)
        } else {
            // Without a user, the input workouts are not echoed back and an empty list is
            // returned.
            Single.just(listOf())
        }
    }

    /**
     * Not part of IRemoteWorkoutUseCase. When no uid is stored, completedListener is never
     * invoked.
     */
    fun deleteWorkouts(completedListener: (isCompleted: Boolean) -> Unit) {
        val userUid = getUserUid()
        if (!userUid.isNullOrEmpty()) {
            repository.deleteWorkouts(userUid, completedListener)
        }
    }

    /**
     * Null when no user is stored locally or the stored user has no uid.
     */
    private fun getUserUid(): String? {
        return localUserRepository.getUser()?.uid
    }

}
