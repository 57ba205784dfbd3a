/*
 * Declares the generic contract for repositories of running-program entities T. It covers bulk
 * insert and erase, reading and resetting a program by id, and marking a program completed.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.database.runningprogram.room.entities.BaseRunningProgram
import io.reactivex.Observable
import io.reactivex.Single

interface BaseRunningProgramRepository<T : BaseRunningProgram> {
    fun isProgramTableEmpty(): Boolean
    fun eraseAllData()
    fun insertAllProgram(programs: List<T>)
    fun getProgram(id: Int): Observable<T>
    fun resetProgram(id: Int)
    fun getAllProgram(): List<T>
    fun getAllProgramObservable(): Single<List<T>>
    fun setProgramCompleted(id: Int, completed: Boolean, date: String)
    /**
     * This overload also records the workout's steps, calories, distance, route coordinates, and
     * the week and day alongside the flag and date.
     */
    fun setProgramCompleted(id: Int, completed: Boolean, date: String, madeSteps: Int, calories: Double, distance: Double, coordinates: List<LatLng>, week: Int, day: Int)
}
