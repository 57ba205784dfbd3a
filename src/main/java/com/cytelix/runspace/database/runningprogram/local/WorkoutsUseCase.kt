/*
 * Keeps the run history stored on the device in step with the remote workout list, and can clear
 * both. saveWorkouts first reads the local history, parsed into Workout objects on the IO
 * scheduler. If that history is empty, it fetches remote workouts and pushes them into the
 * quickstart, meditation and four running-program use cases. Otherwise it uploads the local
 * workouts that the remote list lacks. deleteWorkouts resets those same use cases, the settings
 * history and the run history before asking the remote side to delete. getAllFinishedWorkouts is a
 * synchronous read that adds week and day details to running-program entries.
 */
package com.cytelix.runspace.database.runningprogram.local

import com.cytelix.runspace.achievements.client.RunspaceAchievementsUtil
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.RemoteWorkoutsUseCase
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.repositories.IRunHistoryRepository
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram10KUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram13KUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram26KUseCase
import com.cytelix.runspace.run.runningprogram.domain.usecase.RunningProgram5KUseCase
import com.cytelix.runspace.run.runselection.isRunningProgram
import com.cytelix.runspace.runtracking.meditation.domain.usecase.MeditationUseCase
import com.cytelix.runspace.runtracking.quickstart.domain.usecase.QuickstartUseCase
import com.cytelix.runspace.settings.domain.UserSettings

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class WorkoutsUseCase : KoinComponent {

    /**
     * The use cases are built directly when this object is created, while the repository and
     * settings below are resolved lazily through Koin the first time they are used.
     */
    private val meditationUseCase = MeditationUseCase()
    private val quickstartUseCase = QuickstartUseCase()
    private val runningProgram10KUseCase = RunningProgram10KUseCase()
    private val runningProgram5KUseCase = RunningProgram5KUseCase()
    private val runningProgram13KUseCase = RunningProgram13KUseCase()
    private val runningProgram26KUseCase = RunningProgram26KUseCase()
    private val remoteUseCase = RemoteWorkoutsUseCase()
    private val runHistoryRepository: IRunHistoryRepository by inject()
    private val userSettings: UserSettings by inject()

    fun saveWorkouts(): Observable<List<Workout>> {
        return saveWorkoutsInternal()
    }

    /**
     * The local clearing steps run synchronously in this order, and completedListener is handed
     * only to the remote deletion, so none of the local steps call it.
     */
    fun deleteWorkouts(completedListener: (Boolean) -> Unit) {
        userSettings.deleteHistory()
        meditationUseCase.deletePrograms()
        quickstartUseCase.deletePrograms()
        runningProgram10KUseCase.resetPrograms()
        runningProgram5KUseCase.resetPrograms()
        runningProgram13KUseCase.resetPrograms()
        runningProgram26KUseCase.resetPrograms()
        runHistoryRepository.deleteRunHistory()
        remoteUseCase.deleteWorkouts(completedListener)
    }

    private fun getAllRemoteWorkouts(): Single<List<Workout>> {
        return remoteUseCase.getWorkouts()
    }

    /**
     * Each emitted run-history list is converted entry by entry with WorkoutParser, and the
     * subscription runs on the IO scheduler.
     */
    fun getAllLocalWorkouts(): Observable<List<Workout>> {
        return runHistoryRepository.getRunHistory()
            .map { it.map { runningHistory -> WorkoutParser.parse(runningHistory) } }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns a plain list, so the repository reads happen on the calling thread. Each
     * running-program entry costs two extra lookups, one for week and one for day, keyed by type
     * and programId.
     */
    fun getAllFinishedWorkouts(): List<Workout> {
        return runHistoryRepository.getFinishedWorkouts().map {
            if (isRunningProgram(it.type)) {
                val week = runHistoryRepository.getRunningProgramWeek(it.type, it.programId)
                val day = runHistoryRepository.getRunningProgramDay(it.type, it.programId)
                WorkoutParser.parse(it, week, day)
            } else {
                WorkoutParser.parse(it)
            }
        }
    }

    /**
     * An empty local history is treated as a device to restore from remote data; a non-empty one
     * is treated as data to upload.
     */
    private fun saveWorkoutsInternal(): Observable<List<Workout>> {
        return getAllLocalWorkouts().observeOn(Schedulers.io()).flatMap { localWorkouts ->
            if (localWorkouts.isEmpty()) {
                Timber.e("List is empty. Start getting remote workouts")
                // The remote list is emitted unchanged once the local use cases have been synced
                // from it.
                getAllRemoteWorkouts().observeOn(Schedulers.io()).map {
                    syncLocalDatabase(it)
                    it
                }.toObservable()
            } else {
                Timber.e("Start saving workouts Size: ${localWorkouts.size}")
                getAllRemoteWorkouts().observeOn(Schedulers.io()).flatMap { remoteWorkouts ->
                    if (remoteWorkouts.isEmpty()) {
                        remoteUseCase.saveWorkouts(localWorkouts)
                    } else {
                        // Only local workouts missing from the remote list, compared by equality,
                        // are uploaded. For example, local [a, b, c] with remote [a] uploads [b,
                        // c], and an empty remote list uploads every local workout.
                        remoteUseCase.saveWorkouts(localWorkouts.filter { !remoteWorkouts.contains(it) })
                    }
                }.toObservable()
            }
        }
    }

    private fun syncLocalDatabase(workouts: List<Workout>) {
        // The achievements flag is set before the six sync calls and cleared after them, so all of
        // those calls run while it is true.
        RunspaceAchievementsUtil.syncEnableStateReference.set(true)
        quickstartUseCase.syncPrograms(workouts)
        meditationUseCase.syncPrograms(workouts)
        runningProgram5KUseCase.syncLocalProgramsWithRemoteData(workouts)
        runningProgram10KUseCase.syncLocalProgramsWithRemoteData(workouts)
        runningProgram13KUseCase.syncLocalProgramsWithRemoteData(workouts)
        runningProgram26KUseCase.syncLocalProgramsWithRemoteData(workouts)
        RunspaceAchievementsUtil.syncEnableStateReference.set(false)
    }
}
