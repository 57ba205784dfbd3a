/*
 * Manages the stored 26K running program in the same way as the 13K version, but with its own
 * repository, asset file and workout-type filter. A reset erases the stored rows, parses
 * program26k.json into entities numbered by week and day, and inserts them. Reads come either as
 * view models on the main thread or as raw entities. Completion is written from a UI item or from
 * filtered remote workouts.
 */
package com.cytelix.runspace.run.runningprogram.domain.usecase

import com.google.gson.Gson
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.json.Program
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgramSteps
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram26KRepositoryRoom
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

class RunningProgram26KUseCase : IRunningProgramUseCase, KoinComponent {

    /**
     * Koin resolves this repository lazily; every program row read or written in this class passes
     * through it.
     */
    private val runningProgramRepository: RunningProgram26KRepositoryRoom by inject()
    private val runningProgramUtil: RunningProgramUtil by inject()
    private val fileUtil: FileUtil by inject()

    /**
     * Runs the repository query on the io scheduler, maps each row through
     * runningProgramUtil.createViewModel, and emits the resulting list on the Android main thread.
     */
    override fun getPrograms(): Single<List<RunningProgramExerciseViewModel>> =
        runningProgramRepository.getAllProgramObservable()
            .map { _runningPrograms -> _runningPrograms.map(runningProgramUtil::createViewModel) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The item's completed value is forwarded unchanged, so this can also clear a completion. The
     * date is always the current one.
     */
    override fun setCompleted(item: RunningProgramExerciseViewModel) {
        runningProgramRepository.setProgramCompleted(
            id = item.id,
            completed = item.completed,
            date = currentDate()
        )
    }

    override fun resetPrograms() {
        // Must run before the insert so the freshly parsed days do not sit alongside old rows. A
        // malformed asset would throw after this erase and leave the table empty.
        runningProgramRepository.eraseAllData()
        val jsonData = fileUtil.getJsonFromAssets("program26k.json")
        val programList = createProgramsList(jsonData)
        runningProgramRepository.insertAllProgram(programList)
    }

    override fun syncLocalProgramsWithRemoteData(workouts: List<Workout?>) {
        // Nulls are removed and only marathon-type workouts pass. Each one marks its local row as
        // completed and copies the remote date, steps, calories, distance, week, day and parsed
        // coordinates.
        workouts.filterNotNull().filter(::is26KType).forEach {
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
                // Errors are logged per workout, so one bad record does not stop the remaining
                // updates.
                Timber.d(e)
            }
        }
    }

    private fun createProgramsList(programsJson: String): List<RunningProgram26k> {
        val programList = mutableListOf<RunningProgram26k>()
        var weekCount = 1
        // With an empty asset string, nothing is parsed and the returned list is empty.
        if (programsJson.isNotEmpty()) {
            val programGson = Gson().fromJson(programsJson, Program::class.java)
            val weeks = programGson.weeks
            for (week in weeks) {
                var dayCount = 1
                // dayCount is reset for each week and post-incremented per day. For example, a
                // week of four days gets days 1 to 4, and the next week starts at day 1 again.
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
                    // Week and day come from the loop counters, not from the JSON, so reordering
                    // days in the asset changes their numbers.
                    programList += RunningProgram26k(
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
                // Advances only after all days of the current week are added.
                weekCount++
            }
        }
        return programList
    }

    /**
     * Returns the unmapped entities with no subscribeOn or observeOn, unlike getPrograms.
     */
    fun getWorkouts(): Single<List<RunningProgram26k>> =
        runningProgramRepository.getAllProgramObservable()

    /**
     * Only workouts carrying this selection value reach the sync; all other types are filtered
     * out.
     */
    private fun is26KType(workout: Workout): Boolean =
        workout.type == RunSelections.RUNNING_PROGRAM_MARATHON.value
}
