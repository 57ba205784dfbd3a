/*
 * Backs the 10K running program with a Room repository, a view-model helper and an assets file
 * reader, all injected through Koin. getPrograms reads the stored rows and converts each one into
 * a view model. setCompleted and syncLocalProgramsWithRemoteData write completion data back by row
 * id. resetPrograms wipes the table and reseeds it from the bundled JSON, which createProgramsList
 * flattens into one entity per week and day. Remote workouts are filtered to the 10K type before
 * they are applied.
 */
package com.cytelix.runspace.run.runningprogram.domain.usecase

import com.google.gson.Gson
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.json.Program
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgramSteps
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram10KRepositoryRoom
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

class RunningProgram10KUseCase : IRunningProgramUseCase, KoinComponent {

    private val runningProgramRepository: RunningProgram10KRepositoryRoom by inject()
    private val runningProgramUtil: RunningProgramUtil by inject()
    private val fileUtil: FileUtil by inject()

    /**
     * Mapping runs on the io scheduler and results are delivered on the Android main thread, so
     * subscribers can update views directly.
     */
    override fun getPrograms(): Single<List<RunningProgramExerciseViewModel>> {
        return runningProgramRepository.getAllProgramObservable()
            .map { list -> list.map { item -> runningProgramUtil.createViewModel(item) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setCompleted(item: RunningProgramExerciseViewModel) {
        // The item's own completed flag is forwarded unchanged, together with the current date as
        // the completion date.
        runningProgramRepository.setProgramCompleted(item.id, item.completed, currentDate())
    }

    override fun resetPrograms() {
        // Erasing comes before inserting, so the freshly parsed rows are not removed. An empty
        // asset string yields no rows, which leaves the table empty.
        runningProgramRepository.eraseAllData()
        val json = fileUtil.getJsonFromAssets("program10k.json")
        runningProgramRepository.insertAllProgram(createProgramsList(json))
    }

    override fun syncLocalProgramsWithRemoteData(workouts: List<Workout?>) {
        // Null entries are dropped, and only workouts whose type matches the 10K selection value
        // are applied. Each one is matched to a local row by its localId.
        workouts.filterNotNull().forEach { workout ->
            if (workout.is10KType()) {
                try {
                    // The row is always marked completed.
                    runningProgramRepository.setProgramCompleted(
                        id = workout.localId,
                        completed = true,
                        date = workout.completionDate,
                        madeSteps = workout.madeSteps,
                        calories = workout.calories,
                        distance = workout.distance,
                        coordinates = WorkoutParser.fromStringToLatLngList(workout.coordinates),
                        week = workout.week,
                        day = workout.day
                    )
                } catch (exception: java.lang.Exception) {
                    // A failure, such as one from parsing the coordinates string, is logged and
                    // skipped, so the remaining workouts are still applied.
                    Timber.d(exception)
                }
            }
        }
    }

    /**
     * Flattens the nested weeks-of-days structure into one entity per day, in order. Indices are
     * zero-based, so the first day of the third week (weekIndex 2, dayIndex 0) is stored as week
     * 3, day 1. Each row starts with zero made steps and no coordinates.
     */
    private fun createProgramsList(programsJson: String): List<RunningProgram10k> {
        val resultList = mutableListOf<RunningProgram10k>()
        if (programsJson.isNotEmpty()) {
            val gson = Gson()
            val program = gson.fromJson(programsJson, Program::class.java)
            program.weeks.forEachIndexed { weekIndex, week ->
                week.forEachIndexed { dayIndex, day ->
                    val completed = day.completed
                    val completionDate = day.complitionDate
                    val duration = day.duration
                    val description = day.description
                    val steps = day.steps.map { step ->
                        RunningProgramSteps(
                            type = step.type,
                            durationSeconds = step.duration
                        )
                    }
                    val calories = day.stats.calories
                    val distance = day.stats.distance
                    val shareText = day.shareText

                    resultList.add(
                        RunningProgram10k(
                            week = weekIndex + 1,
                            day = dayIndex + 1,
                            completed = completed,
                            completionDate = completionDate,
                            durationSeconds = duration,
                            description = description,
                            steps = steps,
                            madeSteps = 0,
                            calories = calories,
                            distance = distance,
                            shareText = shareText,
                            coordinates = emptyList(),
                        )
                    )
                }
            }
        }
        return resultList
    }

    private fun Workout.is10KType() = this.type == RunSelections.RUNNING_PROGRAM_10K.value

    /**
     * Returns the raw stored entities, without the view-model mapping or the scheduler switches
     * that getPrograms applies.
     */
    fun getWorkouts(): Single<List<RunningProgram10k>> =
        runningProgramRepository.getAllProgramObservable()

}
