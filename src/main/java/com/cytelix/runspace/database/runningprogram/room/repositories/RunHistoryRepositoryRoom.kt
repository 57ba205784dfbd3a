/*
 * Serves run history straight from RunningProgramDao. For running programs, it maps an entry's
 * type to the DAO query holding that program's week or day. Both lookups switch on the same four
 * RunSelections values and return 0 for any other type.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.database.runningprogram.room.entities.RunHistory
import com.cytelix.runspace.run.runselection.RunSelections
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunHistoryRepositoryRoom : IRunHistoryRepository, KoinComponent {

    private val dao: RunningProgramDao by inject()

    override fun getRunHistory(): Observable<List<RunHistory>> {
        return dao.getRunHistory()
    }

    override fun deleteRunHistory() {
        dao.deleteRunHistory()
    }

    override fun getFinishedWorkouts(): List<RunHistory> {
        return dao.getFinishedWorkouts()
    }

    override fun getRunningProgramWeek(type: Int, id: Int): Int {
        // For example, a type equal to RUNNING_PROGRAM_10K.value queries get10KProgramWeek(id).
        // Any type outside these four reaches else and returns 0 without touching the DAO.
        return when (type) {
            RunSelections.RUNNING_PROGRAM_5K.value -> dao.get25KProgramWeek(id)
            RunSelections.RUNNING_PROGRAM_10K.value -> dao.get10KProgramWeek(id)
            RunSelections.RUNNING_PROGRAM_13_1.value -> dao.get13KProgramWeek(id)
            RunSelections.RUNNING_PROGRAM_MARATHON.value -> dao.get26KProgramWeek(id)
            else -> 0
        }
    }

    override fun getRunningProgramDay(type: Int, id: Int): Int {
        // This must keep the same four cases as getRunningProgramWeek, so that a week and day for
        // one type come from the same program.
        return when (type) {
            RunSelections.RUNNING_PROGRAM_5K.value -> dao.get25KProgramDay(id)
            RunSelections.RUNNING_PROGRAM_10K.value -> dao.get10KProgramDay(id)
            RunSelections.RUNNING_PROGRAM_13_1.value -> dao.get13KProgramDay(id)
            RunSelections.RUNNING_PROGRAM_MARATHON.value -> dao.get26KProgramDay(id)
            else -> 0
        }
    }

}
