/*
 * Keeps the locally stored 5K running program in step with its sources: a bundled JSON asset that
 * seeds it, and user or remote completions that mark workouts done. Every read and write goes
 * through the injected Room repository. resetPrograms wipes the table, parses the asset into
 * week/day entities and inserts them. getPrograms turns the stored rows into view models for the
 * screen, while syncLocalProgramsWithRemoteData writes remote workout results back onto the
 * matching local rows.
 */
package com.cytelix.runspace.run.runningprogram.domain.usecase

import com.google.gson.Gson
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.json.Program
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgramSteps
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram25KRepositoryRoom
import com.cytelix.runspace.database.util.FileUtil
import com.cytelix.runspace.run.runningprogram.domain.entities.RunningProgramExerciseViewModel
import com.cytelix.runspace.run.runningprogram.util.RunningProgramUtil
import com.cytelix.runspace.run.runselection.RunSelections

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class RunningProgram5KUseCase : IRunningProgramUseCase, KoinComponent {

    private val runningProgramRepository by inject<RunningProgram25KRepositoryRoom>()
    private val runningProgramUtil by inject<RunningProgramUtil>()
    private val fileUtil by inject<FileUtil>()

    override fun getPrograms(): Single<List<RunningProgramExerciseViewModel>> {
        // The repository query runs on the IO scheduler, and each entity becomes a view model
        // through RunningProgramUtil; results arrive on the Android main thread.
        return runningProgramRepository.getAllProgramObservable()
            .map { it.map { program -> runningProgramUtil.createViewModel(program) } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The stored completion flag comes from the item as given, not forced to true, and the date is
     * always the current one.
     */
    override fun setCompleted(item: RunningProgramExerciseViewModel) {
        runningProgramRepository.setProgramCompleted(
            item.id,
            item.completed,
            currentDate()
        )
    }

    override fun resetPrograms() {
        // Erasing must come before the insert; done the other way round, it would delete the
        // freshly seeded rows.
        runningProgramRepository.eraseAllData()

        // When the asset text is empty, createProgramsList returns an empty list, so the table is
        // left empty.
        val programsList = createProgramsList(fileUtil.getJsonFromAssets("program25k.json"))

        runningProgramRepository.insertAllProgram(programsList)
    }

    override fun syncLocalProgramsWithRemoteData(workouts: List<Workout?>) {
        // Null entries are dropped, and only workouts of the 5K type update local rows, matched by
        // localId.
        workouts.filterNotNull()
            .forEach { workout ->
                if (is5KType(workout)) {
                    // Each workout has its own try, so one failing update, for example while
                    // parsing coordinates, is logged and the rest still sync.
                    try {
                        runningProgramRepository.setProgramCompleted(
                            workout.localId,
                            true,
                            workout.completionDate,
                            workout.madeSteps,
                            workout.calories,
                            workout.distance,
                            WorkoutParser.fromStringToLatLngList(workout.coordinates),
                            workout.week,
                            workout.day
                        )
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
            }
    }

    private fun createProgramsList(programsJson: String): List<RunningProgram25k> {
        val programs = mutableListOf<RunningProgram25k>()
        if (programsJson.isNotEmpty()) {
            val program = Gson().fromJson(programsJson, Program::class.java)
            // Week and day numbers are counted from 1, and the day count restarts in each week.
            // Two weeks of three workouts give (1,1), (1,2), (1,3), (2,1), (2,2), (2,3).
            var week = 0
            program.weeks.forEach { weekList ->
                week++
                var day = 0
                val weekPrograms = weekList.map { workout ->
                    day++
                    RunningProgram25k(
                        week = week,
                        day = day,
                        completed = workout.completed,
                        completionDate = workout.complitionDate,
                        durationSeconds = workout.duration,
                        description = workout.description,
                        steps = workout.steps.map { step ->
                            RunningProgramSteps(
                                type = step.type,
                                durationSeconds = step.duration
                            )
                        },
                        0,
                        calories = workout.stats.calories,
                        distance = workout.stats.distance,
                        shareText = workout.shareText,
                        emptyList()
                    )
                }
                // Rows are appended week by week, so the list follows the order of the JSON.
                programs.addAll(weekPrograms)
            }
        }
        return programs
    }

    /**
     * Unlike getPrograms, this returns the raw entities and sets no schedulers.
     */
    fun getWorkouts(): Single<List<RunningProgram25k>> {
        return runningProgramRepository.getAllProgramObservable()
    }

    /**
     * A workout counts as 5K only when its type equals the RUNNING_PROGRAM_5K selection value.
     */
    private fun is5KType(workout: Workout) = workout.type == RunSelections.RUNNING_PROGRAM_5K.value

}
