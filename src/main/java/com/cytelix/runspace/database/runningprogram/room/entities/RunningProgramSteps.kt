/*
 * One program step: a type label and its length in seconds.
 */
package com.cytelix.runspace.database.runningprogram.room.entities

data class RunningProgramSteps(
    val type: String,
    val durationSeconds: Int
)
