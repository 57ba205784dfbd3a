/*
 * Handles persistence for the 25K program's Room table via a DAO resolved lazily from Koin, and
 * records completion in run history and achievements. Its history rows and workouts are tagged
 * with RUNNING_PROGRAM_5K.value, so inserts, deletes and resets in this repository all use that
 * same key. Each completion call first updates the row and then reads duration back from it. In
 * the short form, week and day are read back as well. Those values feed WorkoutParser for both the
 * history entry and the achievement workout.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.achievements.client.RunspaceAchievementsUtil
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.run.runselection.RunSelections.RUNNING_PROGRAM_5K
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RunningProgram25KRepositoryRoom : BaseRunningProgramRepository<RunningProgram25k>, KoinComponent {

    /**
     * Resolved once, on first use, from Koin under synchronized lazy initialisation.
     */
    private val dao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RunningProgramDao>() }

    override fun insertAllProgram(programs: List<RunningProgram25k>) {
        // Sized to the input, so an empty list produces an empty insert.
        val arrayList = ArrayList<RunningProgram25k>(programs.size)
        for (program in programs) {
            // Copying with toList means each entity carries its own coordinate list rather than
            // the caller's list instance.
            arrayList.add(program.copy(coordinates = program.coordinates.toList()))
        }
        dao.insertAll25KProgram(arrayList)
    }

    override fun getAllProgram(): List<RunningProgram25k> = dao.getAll25KProgram()

    override fun getAllProgramObservable(): Single<List<RunningProgram25k>> = dao.getAll25KProgramObservable()

    /**
     * The date argument is written only to the row. The history and achievement paths below use
     * currentDate().
     */
    override fun setProgramCompleted(id: Int, completed: Boolean, date: String) {
        dao.setCompleted25K(id, completed, date)

        // Read after the update. For example, a duration stored for this id is the one passed on
        // to the history entry and the workout.
        val duration = dao.get25KProgramDuration(id)
        val week = dao.get25KProgramWeek(id)
        val day = dao.get25KProgramDay(id)
        // Only the true branch records history and achievements. The false branch deletes the
        // history row tagged RUNNING_PROGRAM_5K.value for this id.
        if (completed) {
            dao.insertRunHistory(WorkoutParser.parseToRunHistory(id, RUNNING_PROGRAM_5K.value, currentDate(), duration))
            // No tracked data exists here, so steps, calories and distance are zero and
            // coordinates are empty.
            val workout = WorkoutParser.parse(
                id = id,
                workoutData = RUNNING_PROGRAM_5K.value,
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
        } else dao.deleteFromRunHistory(RUNNING_PROGRAM_5K.value, id)
    }

    /**
     * Always records a history row and an achievement, using the caller's week and day and the
     * DAO's duration.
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
        dao.setCompleted25K(id, completed, date, madeSteps, calories, distance, coordinates)

        val duration = dao.get25KProgramDuration(id)

        dao.insertRunHistory(
            WorkoutParser.parseToRunHistory(
                id,
                RUNNING_PROGRAM_5K.value,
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
            workoutData = RUNNING_PROGRAM_5K.value,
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

    override fun getProgram(id: Int): Observable<RunningProgram25k> = dao.get25KProgram(id)

    /**
     * A thrown exception is reported as true, exactly as an empty result would be.
     */
    override fun isProgramTableEmpty(): Boolean = try {
                                                        getAllProgram().isEmpty()
                                                    } catch (ex: Exception) {
                                                        true
                                                    }

    override fun eraseAllData() = dao.erase25kData()

    override fun resetProgram(id: Int) {
        // Resets completion, date and tracking columns to false, "", zeros and an empty list. It
        // then removes the matching RUNNING_PROGRAM_5K history row; achievements are left alone.
        dao.setCompleted25K(id, false, "", 0, 0.0, 0.0, listOf())
        dao.deleteFromRunHistory(RUNNING_PROGRAM_5K.value, id)
    }
}
