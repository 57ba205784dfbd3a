/*
 * Stores and reads the 10K running program through a Room DAO resolved lazily from Koin, and keeps
 * run history and achievements in step with each session's completion flag. Marking a session done
 * writes the completion columns first. It then reads the stored duration back, so the history row
 * and the achievement workout use the DAO's values. Unmarking or resetting a session deletes the
 * history row keyed by RUNNING_PROGRAM_10K.value and the session id. Only getAllProgramObservable
 * and getProgram return RxJava types; the other methods call the DAO directly on the caller's
 * thread.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.achievements.client.RunspaceAchievementsUtil
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.run.runselection.RunSelections.RUNNING_PROGRAM_10K
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RunningProgram10KRepositoryRoom : BaseRunningProgramRepository<RunningProgram10k>, KoinComponent {

    /**
     * Resolved from Koin on first use. The SYNCHRONIZED mode makes concurrent first accesses share
     * a single resolution.
     */
    private val dao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RunningProgramDao>() }

    override fun insertAllProgram(programs: List<RunningProgram10k>) {
        // Presized to the input size. An empty input list still reaches the DAO as an empty
        // insert.
        val arrayList = ArrayList<RunningProgram10k>(programs.size)
        for (program in programs) {
            // Each program is copied with its coordinates turned into a new list by toList, so the
            // inserted entities do not share the caller's list instance.
            arrayList.add( program.copy(coordinates = program.coordinates.toList()))
        }
        dao.insertAll10KProgram(arrayList)
    }

    override fun getAllProgram(): List<RunningProgram10k> = dao.getAll10KProgram()

    override fun getAllProgramObservable(): Single<List<RunningProgram10k>> = dao.getAll10KProgramObservable()

    /**
     * Short form for a session with no tracking data. The date argument reaches only the
     * completion columns; the history row and the achievement both take currentDate() instead.
     */
    override fun setProgramCompleted(id: Int, completed: Boolean, date: String) {
        dao.setCompleted10K(id, completed, date)

        // Read after the update, from the stored row, so the history entry reflects the DAO's
        // duration for this id.
        val duration = dao.get10KProgramDuration(id)
        val week = dao.get10KProgramWeek(id)
        val day = dao.get10KProgramDay(id)

        if (completed) {
            // The four-argument parseToRunHistory call passes no steps, calories, distance or
            // coordinates.
            dao.insertRunHistory(WorkoutParser.parseToRunHistory(id, RUNNING_PROGRAM_10K.value, currentDate(), duration))
            // Steps, calories and distance are zero and coordinates are empty, because this form
            // has no tracked values to pass.
            val workout = WorkoutParser.parse(
                id = id,
                workoutData = RUNNING_PROGRAM_10K.value,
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
        } else dao.deleteFromRunHistory(RUNNING_PROGRAM_10K.value, id)
    }

    /**
     * Full form. It inserts a history row and saves an achievement whatever the value of
     * completed. Week and day come from the caller rather than the DAO.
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
        dao.setCompleted10K(id, completed, date, madeSteps, calories, distance, coordinates)

        val duration = dao.get10KProgramDuration(id)

        dao.insertRunHistory(
            WorkoutParser.parseToRunHistory(
                id,
                RUNNING_PROGRAM_10K.value,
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
            workoutData = RUNNING_PROGRAM_10K.value,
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

    override fun getProgram(id: Int): Observable<RunningProgram10k> = dao.get10KProgram(id)

    /**
     * Any exception while reading the table yields true, the same result as zero rows.
     */
    override fun isProgramTableEmpty(): Boolean = try {
                                                            getAllProgram().isEmpty()
                                                        } catch (ex: Exception) {
                                                            true
                                                        }

    override fun eraseAllData() = dao.erase10kData()

    override fun resetProgram(id: Int) {
        // Clears the completion and tracking columns with false, "", zeros and an empty coordinate
        // list, then drops the matching history row. No achievement call is made here.
        dao.setCompleted10K(id, false, "", 0, 0.0, 0.0, listOf())
        dao.deleteFromRunHistory(RUNNING_PROGRAM_10K.value, id)
    }
}
