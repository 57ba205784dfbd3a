/*
 * Declares the controls a running-program tracker offers: load a CurrentProgram with init, then
 * start, pause, change steps, skip time, finish or stop, and read status.
 */
package com.cytelix.runspace.runtracking.service

import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.util.RunTrackingState

interface IRunningProgramTracker {
    fun init(program: CurrentProgram)
    fun startWorkout()
    fun pauseWorkout()
    fun nextWorkoutStep()
    fun previousWorkoutStep()
    fun skipTimeForward()
    fun skipTimeBackward()
    fun finishWorkout()
    fun stopWorkout()
    val status: RunTrackingState
}
