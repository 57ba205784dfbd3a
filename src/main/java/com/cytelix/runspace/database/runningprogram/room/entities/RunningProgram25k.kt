/*
 * Room entity holding one program day's plan and its recorded result: steps, calories, distance
 * and route points. Every constructor value passes unchanged into BaseRunningProgram, so shared
 * code can read it through the base type.
 */
package com.cytelix.runspace.database.runningprogram.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * Leaving id at 0 lets Room assign a new key on insert. Data class equality also compares id.
 */
@Entity
data class RunningProgram25k(
    override val week: Int,
    override val day: Int,
    override val completed: Boolean,
    override val completionDate: String,
    override val durationSeconds: Int,
    override val description: String,
    override val steps: List<RunningProgramSteps>,
    override val madeSteps: Int,
    override val calories: Double,
    override val distance: Double,
    override val shareText: String,
    override val coordinates: List<LatLng>,
    @PrimaryKey(autoGenerate = true) override val id: Int = 0
) : BaseRunningProgram(
    week,
    day,
    completed,
    completionDate,
    durationSeconds,
    description,
    steps,
    madeSteps,
    calories,
    distance,
    shareText,
    coordinates,
    id
)
