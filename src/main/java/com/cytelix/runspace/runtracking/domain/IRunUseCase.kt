/*
 * Contract for a run use case: fetch and save the current program, load workouts of type T
 * asynchronously, and delete programs.
 */
package com.cytelix.runspace.runtracking.domain

import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram

import io.reactivex.Single

interface IRunUseCase<T> {
    fun getProgram(): CurrentProgram
    fun saveRun(program: CurrentProgram)
    fun getWorkouts(): Single<List<T>>
    fun deletePrograms()
}
