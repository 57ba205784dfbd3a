/*
 * Declares run-history access: a live list, a full wipe, finished workouts, and the week and day
 * of a program chosen by type and id.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.database.runningprogram.room.entities.RunHistory
import io.reactivex.Observable

interface IRunHistoryRepository {
    fun getRunHistory(): Observable<List<RunHistory>>
    fun deleteRunHistory()
    fun getFinishedWorkouts(): List<RunHistory>
    fun getRunningProgramWeek(type: Int, id: Int): Int
    fun getRunningProgramDay(type: Int, id: Int): Int
}
