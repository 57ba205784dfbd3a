/*
 * Stores the 26K running program in Room through an injected DAO, and keeps run history and
 * achievements in step whenever a workout's completion changes. Each completion update writes the
 * program row first, then reads duration back from the DAO, so history and achievement use the
 * stored value. Clearing a completion or resetting a program deletes the history entry keyed by
 * the marathon selection value and the program id. Reads pass straight through, returning the
 * DAO's list or its Rx Single and Observable.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.achievements.client.RunspaceAchievementsUtil
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k
import com.cytelix.runspace.run.runselection.RunSelections
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunningProgram26KRepositoryRoom : BaseRunningProgramRepository<RunningProgram26k>, KoinComponent {

    /**
     * Koin resolves the DAO lazily on first access, so it must be registered in the Koin graph
     * before any repository method runs.
     */
    private val dao: RunningProgramDao by inject()

    // region INSERT

    override fun insertAllProgram(programs: List<RunningProgram26k>) {
        // Each program gets its own copy of the coordinates list
        val result = programs.map {
            it.copy(coordinates = it.coordinates.toList())
        }
        dao.insertAll26KProgram(result)
    }

    // endregion

    // region SELECT

    override fun getAllProgram(): List<RunningProgram26k> {
        return dao.getAll26KProgram()
    }

    override fun getAllProgramObservable(): Single<List<RunningProgram26k>> {
        return dao.getAll26KProgramObservable()
    }

    override fun getProgram(id: Int): Observable<RunningProgram26k> {
        return dao.get26KProgram(id)
    }

    // endregion

    // region UPDATE

    override fun setProgramCompleted(id: Int, completed: Boolean, date: String) {
        // The row takes the given date, but the history entry and achievement below are stamped
        // with currentDate(). Duration, week and day are read from the stored row after the
        // update.
        dao.setCompleted26K(id, completed, date)

        val duration = dao.get26KProgramDuration(id)
        val week = dao.get26KProgramWeek(id)
        val day = dao.get26KProgramDay(id)
        // A completion made without tracking data records zero steps, zero calories, zero distance
        // and no coordinates.
        if (completed) {
            dao.insertRunHistory(
                WorkoutParser.parseToRunHistory(
                    id,
                    RunSelections.RUNNING_PROGRAM_MARATHON.value,
                    currentDate(),
                    duration
                )
            )
            // Save achievement
            RunspaceAchievementsUtil.saveAchievement(
                WorkoutParser.parse(
                    id,
                    RunSelections.RUNNING_PROGRAM_MARATHON.value,
                    currentDate(),
                    duration,
                    0,
                    0.0,
                    0.0,
                    emptyList(),
                    week,
                    day
                )
            )
        } else {
            dao.deleteFromRunHistory(RunSelections.RUNNING_PROGRAM_MARATHON.value, id)
        }
    }

    /**
     * Writes the tracked metrics and route to the row, then adds a history entry and saves an
     * achievement whatever completed is. Week and day come from the caller, not the DAO.
     */
    override fun setProgramCompleted(
        id: Int,
        completed: Boolean,
        date: String,
        madeSteps: Int,
        calories: Double,
        distance: Double,
        coordinates: List<LatLng>,
        week: Int,
        day: Int
    ) {
        dao.setCompleted26K(id, completed, date, madeSteps, calories, distance, coordinates)

        val duration = dao.get26KProgramDuration(id)
        dao.insertRunHistory(
            WorkoutParser.parseToRunHistory(
                id,
                RunSelections.RUNNING_PROGRAM_MARATHON.value,
                date,
                duration,
                madeSteps,
                calories,
                distance,
                coordinates
            )
        )
        // Save achievement
        RunspaceAchievementsUtil.saveAchievement(
            WorkoutParser.parse(
                id,
                RunSelections.RUNNING_PROGRAM_MARATHON.value,
                date,
                duration,
                madeSteps,
                calories,
                distance,
                coordinates,
                week,
                day
            )
        )
    }

    // endregion

    // region Helper functions

    override fun isProgramTableEmpty(): Boolean {
        return try {
            dao.getAll26KProgram().isEmpty()
        } catch (e: Exception) {
            // A failed read is reported as an empty table.
            true
        }
    }

    override fun eraseAllData() {
        dao.erase26kData()
    }

    override fun resetProgram(id: Int) {
        // Sets the row to not completed, with an empty date, zero metrics and no route, then drops
        // its history entry. Achievements that were already saved are left as they are.
        dao.setCompleted26K(id, false, "", 0, 0.0, 0.0, emptyList())

        dao.deleteFromRunHistory(RunSelections.RUNNING_PROGRAM_MARATHON.value, id)
    }

    // endregion
}
