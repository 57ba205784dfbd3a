/*
 * Builds the workout history data from locally stored workouts, and removes or resets single
 * history entries. getHistory takes the workout stream from WorkoutsUseCase and drops workouts
 * without a positive duration. It then turns each remaining workout into a
 * DayRunningProgramHistory with formatted time, distance and pace, and groups these into
 * MonthRunningProgramHistory buckets, newest first. deleteItem sends an entry to the repository
 * that matches its RunSelections type. Quickstart and meditation entries are deleted, while
 * running-program entries are reset. The repositories come from Koin injection, while
 * WorkoutsUseCase is created directly.
 */
package com.cytelix.runspace.history.domain.usecase

import com.cytelix.runspace.core.presentation.util.dateMillis
import com.cytelix.runspace.core.presentation.util.getDateMonthDayString
import com.cytelix.runspace.core.presentation.util.getDateMonthString
import com.cytelix.runspace.core.presentation.util.getDateYearString
import com.cytelix.runspace.database.runningprogram.local.WorkoutsUseCase
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.repositories.MeditationRepository
import com.cytelix.runspace.database.runningprogram.room.repositories.QuickstartRepository
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram10KRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram13KRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram25KRepositoryRoom
import com.cytelix.runspace.database.runningprogram.room.repositories.RunningProgram26KRepositoryRoom
import com.cytelix.runspace.history.domain.entities.DayRunningProgramHistory
import com.cytelix.runspace.history.domain.entities.MonthRunningProgramHistory
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.run.runselection.getType
import com.cytelix.runspace.runtracking.util.convertDistanceString
import com.cytelix.runspace.runtracking.util.convertPaceMillisToString
import com.cytelix.runspace.runtracking.util.convertSecondToString
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HistoryUseCase: IHistoryUseCase, KoinComponent {

    private val workoutsUseCase = WorkoutsUseCase()

    private val quickstartRepository: QuickstartRepository by inject()
    private val meditationRepository: MeditationRepository by inject()
    private val runningProgram10KRepository: RunningProgram10KRepositoryRoom by inject()
    private val runningProgram25KRepository: RunningProgram25KRepositoryRoom by inject()
    private val runningProgram13KRepository: RunningProgram13KRepositoryRoom by inject()
    private val runningProgram26KRepository: RunningProgram26KRepositoryRoom by inject()

    override fun getHistory(): Observable<List<MonthRunningProgramHistory>> {
        // Each time the local workout list is emitted, it is filtered and regrouped in full, so
        // every emission yields a complete new history list rather than a change to the previous
        // one.
        return workoutsUseCase
            .getAllLocalWorkouts()
            .map { workoutList -> workoutList.filter { it.durationSeconds > 0 } } // Skip workouts without a recorded duration
            .map { getMonthRunningProgramHistory(it) }
    }

    override fun deleteItem(item: DayRunningProgramHistory) {
        // Running-program entries go through resetProgram with the entry id instead of a delete
        // call. A type without a branch here is ignored.
        when(item.type) {
            RunSelections.QUICKSTART-> {
                quickstartRepository.deleteProgram(item.id)
            }
            RunSelections.MEDITATION_5MIN,
            RunSelections.MEDITATION_15MIN,
            RunSelections.MEDITATION_30MIN,
            RunSelections.MEDITATION_45MIN,
            RunSelections.MEDITATION_60MIN -> {
                meditationRepository.deleteProgram(item.id)
            }
            RunSelections.RUNNING_PROGRAM_5K -> {
                runningProgram25KRepository.resetProgram(item.id)
            }
            RunSelections.RUNNING_PROGRAM_10K -> {
                runningProgram10KRepository.resetProgram(item.id)
            }
            RunSelections.RUNNING_PROGRAM_13_1 -> {
                runningProgram13KRepository.resetProgram(item.id)
            }
            RunSelections.RUNNING_PROGRAM_MARATHON -> {
                runningProgram26KRepository.resetProgram(item.id)
            }
        }
    }

    private fun getMonthRunningProgramHistory(workouts: List<Workout>): MutableList<MonthRunningProgramHistory> {
        val runningMonthRunningProgramHistory: MutableList<MonthRunningProgramHistory> = mutableListOf()

        // Sorting newest first before grouping puts the months in newest-first order and keeps
        // each month's programs newest first. For example, completions on 5 Mar, 1 Mar and 20 Feb
        // of one year give [Mar: 5, 1] followed by [Feb: 20].
        val programList = getPrograms(workouts).sortedByDescending { it.completedDayMillis }
        programList.forEach {
            // A group matches on both month and year, so the same month in different years stays
            // in separate buckets.
            var index = runningMonthRunningProgramHistory.indexOfFirst { monthRunningProgramHistory ->
                monthRunningProgramHistory.month == it.month && monthRunningProgramHistory.year == it.year
            }
            // When no bucket exists yet, an empty one is appended, which puts it at lastIndex for
            // the add below.
            if (index == -1) {
                runningMonthRunningProgramHistory.add(MonthRunningProgramHistory(it.month, it.year, arrayListOf()))
                index = runningMonthRunningProgramHistory.lastIndex
            }
            runningMonthRunningProgramHistory[index].programs.add(it)
        }

        return runningMonthRunningProgramHistory
    }

    private fun getPrograms(workouts: List<Workout>): List<DayRunningProgramHistory> {
        // Pace is computed from the raw miles and seconds. distanceMile, paceMileMillis and
        // durationSeconds keep the unformatted values next to the display strings.
        return workouts.map { workout ->
            DayRunningProgramHistory(
                type =getType(workout.type),
                id = workout.localId,
                year = getDateYearString(workout.completionDate),
                month = getDateMonthString(workout.completionDate),
                dayOfMonth = getDateMonthDayString(workout.completionDate),
                time = createDurationString(workout.durationSeconds),
                distance = createDistanceString(workout.distance),
                pace = createPaceString(calculatePaceMileMillis(distance = workout.distance, durationSeconds = workout.durationSeconds)),
                distanceMile = workout.distance,
                paceMileMillis = calculatePaceMileMillis(distance = workout.distance, durationSeconds = workout.durationSeconds),
                completedDayMillis = dateMillis(workout.completionDate),
                durationSeconds = workout.durationSeconds,
                steps = workout.madeSteps,
                calories = workout.calories,
                coordinates = WorkoutParser.fromStringToLatLngList(workout.coordinates)
            )
        }
    }

    /**
     * The shared converters do the formatting, and these helpers only append the unit suffix.
     * Distance and pace are expressed in miles.
     */
    private fun createDurationString(durationSeconds: Int) = convertSecondToString(durationSeconds.toLong()) + " min"

    private fun createDistanceString(distance: Double) = convertDistanceString(distance) + " mi"

    private fun createPaceString(paceMillis: Long) = convertPaceMillisToString(paceMillis) + "/mi"

    private fun calculatePaceMileMillis(distance: Double,
                                         durationSeconds: Int) : Long {
        // Returns milliseconds per mile. For example, 1800 s over 3.0 mi gives 1,800,000 / 3.0 =
        // 600,000 ms, a 10-minute pace. A zero distance or duration returns 0 instead of dividing
        // by zero, and toLong truncates the double result.
        return if (distance != 0.0 && durationSeconds != 0) {
            (TimeUnit.SECONDS.toMillis(durationSeconds.toLong()) / distance).toLong()
        } else {
            0L
        }
    }
}
