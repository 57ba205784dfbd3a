/*
 * Keeps the 13K running program in its Room table through a DAO resolved lazily from Koin, and
 * mirrors completion changes into run history and achievements. A completion call updates the row
 * first. Duration is then read back, and in the short form week and day as well, before a history
 * row and a workout are built through WorkoutParser and saved. Every history insert and delete in
 * this repository is keyed by RUNNING_PROGRAM_13_1.value together with the session id. Reset and
 * the uncompleted branch both remove that history row.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.achievements.client.RunspaceAchievementsUtil
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.run.runselection.RunSelections.RUNNING_PROGRAM_13_1
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RunningProgram13KRepositoryRoom : BaseRunningProgramRepository<RunningProgram13k>, KoinComponent {

    /**
     * Created lazily under a lock, so the DAO is looked up once, on the first repository call that
     * needs it.
     */
    private val dao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RunningProgramDao>() }

    override fun insertAllProgram(programs: List<RunningProgram13k>) {
        // The capacity matches the input, so the copy loop never grows the list.
        val arrayList = ArrayList<RunningProgram13k>(programs.size)
        for (program in programs) {
            // toList gives each copy its own coordinate list, detached from the caller's list
            // instance.
            arrayList.add( program.copy(coordinates = program.coordinates.toList()))
        }
        dao.insertAll13KProgram(arrayList)
    }

    override fun getAllProgram(): List<RunningProgram13k> = dao.getAll13KProgram()

    override fun getAllProgramObservable(): Single<List<RunningProgram13k>> = dao.getAll13KProgramObservable()

    /**
     * Used when a session is toggled without tracking data. When completed is false, the only
     * effect besides the update is the history delete.
     */
    override fun setProgramCompleted(id: Int, completed: Boolean, date: String) {
        dao.setCompleted13K(id, completed, date)
        // These values are fetched after setCompleted13K has run, so they come from the row as now
        // stored.
        val duration = dao.get13KProgramDuration(id)
        val week = dao.get13KProgramWeek(id)
        val day = dao.get13KProgramDay(id)
        if (completed) {
            // The history entry is dated with currentDate(), not with the date argument.
            dao.insertRunHistory(WorkoutParser.parseToRunHistory(id, RUNNING_PROGRAM_13_1.value, currentDate(), duration))
            // Tracking fields are zero or empty because this path has none to pass.
            val workout = WorkoutParser.parse(
                id = id,
                workoutData = RUNNING_PROGRAM_13_1.value,
                date = currentDate(),
                duration = duration,
                madeSteps = 0,
                burnedCalories = 0.0,
                distance = 0.0,
                coordinates = emptyList(),
                week = week,
                day = day
            )
            RunspaceAchievementsUtil.saveAchievement(workout)
        } else dao.deleteFromRunHistory(RUNNING_PROGRAM_13_1.value, id)
    }

    /**
     * With tracking data, a history row is always inserted and an achievement always saved. Week
     * and day are taken from the arguments, not re-read from the DAO.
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
        dao.setCompleted13K(id, completed, date, madeSteps, calories, distance, coordinates)
        // Only duration is read back from the DAO; the other values come from the arguments.
        val duration = dao.get13KProgramDuration(id)
        dao.insertRunHistory(
            WorkoutParser.parseToRunHistory(
                id,
                RUNNING_PROGRAM_13_1.value,
                date,
                duration,
                madeSteps,
                calories,
                distance,
                coordinates
            )
        )
        val workout = WorkoutParser.parse(
            id = id,
            workoutData = RUNNING_PROGRAM_13_1.value,
            date = date,
            duration = duration,
            madeSteps = madeSteps,
            burnedCalories = calories,
            distance = distance,
            coordinates = coordinates,
            week = week,
            day = day
        )
        RunspaceAchievementsUtil.saveAchievement(workout)
    }

    override fun getProgram(id: Int): Observable<RunningProgram13k> = dao.get13KProgram(id)

    /**
     * A failed read is reported as an empty table instead of propagating.
     */
    override fun isProgramTableEmpty(): Boolean = try {
                                                    getAllProgram().isEmpty()
                                                } catch (ex: Exception) {
                                                    true
                                                }

    override fun eraseAllData() = dao.erase13kData()

    override fun resetProgram(id: Int) {
        // Puts the row back to its uncompleted state with empty date, zero metrics and no
        // coordinates. It then deletes its history row without touching achievements.
        dao.setCompleted13K(id, false, "", 0, 0.0, 0.0, listOf())
        dao.deleteFromRunHistory(RUNNING_PROGRAM_13_1.value, id)
    }
}
