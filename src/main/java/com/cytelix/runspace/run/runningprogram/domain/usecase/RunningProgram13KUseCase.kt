/*
 * Manages the stored 13K running program. It rebuilds the schedule from a bundled JSON asset and
 * exposes the stored days as view models. It records completion either from the UI or from remote
 * workout data. resetPrograms clears the repository, then createProgramsList numbers each parsed
 * day by its week and day position before the rows are inserted again. getPrograms and getWorkouts
 * read the same repository stream: the first converts the rows and switches threads, while the
 * second returns the raw entities. The three injected dependencies are resolved by Koin the first
 * time they are accessed.
 */
package com.cytelix.runspace.run.runningprogram.domain.usecase

import com.google.gson.Gson
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.json.Program
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgramSteps
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram13KRepositoryRoom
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

class RunningProgram13KUseCase : IRunningProgramUseCase, KoinComponent {

    /**
     * Every read and write of program rows in this class goes through this repository.
     */
    private val runningProgramRepository: RunningProgram13KRepositoryRoom by inject()
    private val runningProgramUtil: RunningProgramUtil by inject()
    private val fileUtil: FileUtil by inject()

    /**
     * Converts each stored day with runningProgramUtil.createViewModel. The query runs on the io
     * scheduler and the list is delivered on the Android main thread, so subscribers can update
     * the UI directly.
     */
    override fun getPrograms(): Single<List<RunningProgramExerciseViewModel>> =
        runningProgramRepository.getAllProgramObservable()
            .map { _runningPrograms -> _runningPrograms.map(runningProgramUtil::createViewModel) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Passes the item's own completed flag, so the same call can mark or unmark a day. It stamps
     * the row with currentDate() in both cases.
     */
    override fun setCompleted(item: RunningProgramExerciseViewModel) {
        runningProgramRepository.setProgramCompleted(
            item.id,
            item.completed,
            currentDate()
        )
    }

    override fun resetPrograms() {
        // Erasing first means the insert below starts from an empty table. If the asset yields no
        // days, the table stays empty, and a parse exception here would leave it erased.
        runningProgramRepository.eraseAllData()
        val jsonData = fileUtil.getJsonFromAssets("program13k.json")
        val programList = createProgramsList(jsonData)
        runningProgramRepository.insertAllProgram(programList)
    }

    override fun syncLocalProgramsWithRemoteData(workouts: List<Workout?>) {
        // Drops null entries and keeps only 13K workouts. Each kept workout is written as
        // completed, with its remote date, steps, calories, distance, parsed route, week and day.
        workouts.filterNotNull().filter(::is13KType).forEach {
            try {
                runningProgramRepository.setProgramCompleted(
                    id = it.localId,
                    completed = true,
                    date = it.completionDate,
                    madeSteps = it.madeSteps,
                    calories = it.calories,
                    distance = it.distance,
                    coordinates = WorkoutParser.fromStringToLatLngList(it.coordinates),
                    week = it.week,
                    day = it.day
                )
            } catch (e: Exception) {
                // A failure on one workout, including a failure to parse its coordinates, is
                // logged and the loop moves on to the next workout.
                Timber.d(e)
            }
        }
    }

    private fun createProgramsList(programsJson: String): List<RunningProgram13k> {
        val programList = mutableListOf<RunningProgram13k>()
        var weekCount = 1
        // An empty asset string skips Gson entirely and returns an empty list.
        if (programsJson.isNotEmpty()) {
            val programGson = Gson().fromJson<Program>(programsJson, Program::class.java)
            val weeks = programGson.weeks
            for (week in weeks) {
                var dayCount = 1
                // Days are numbered by position. dayCount restarts at 1 for each week, and the
                // post-increment below hands out 1, 2, 3. For two weeks of three days, this gives
                // (1,1), (1,2), (1,3), (2,1), (2,2), (2,3).
                for (day in week) {
                    val completed = day.completed
                    val completionDate = day.complitionDate
                    val duration = day.duration
                    val description = day.description
                    val runningProgramStepList = day.steps
                        .map { _runningProgramStep ->
                            RunningProgramSteps(
                                type = _runningProgramStep.type,
                                durationSeconds = _runningProgramStep.duration
                            )
                        }
                    val calories = day.stats.calories
                    val distance = day.stats.distance
                    val shareText = day.shareText
                    programList += RunningProgram13k(
                        week = weekCount,
                        day = dayCount++,
                        completed = completed,
                        completionDate = completionDate,
                        durationSeconds = duration,
                        description = description,
                        steps = runningProgramStepList,
                        0,
                        calories = calories,
                        distance = distance,
                        shareText = shareText,
                        emptyList()
                    )
                }
                // Incremented only after the inner loop, so all days of one week share the same
                // week number.
                weekCount++
            }
        }
        return programList
    }

    /**
     * Reads the same stream as getPrograms but applies no view-model mapping and no scheduler, so
     * the subscriber decides which threads are used.
     */
    fun getWorkouts(): Single<List<RunningProgram13k>> =
        runningProgramRepository.getAllProgramObservable()

    /**
     * Any workout whose type differs from this selection value is skipped by the sync above.
     */
    private fun is13KType(workout: Workout): Boolean =
        workout.type == RunSelections.RUNNING_PROGRAM_13_1.value
}
