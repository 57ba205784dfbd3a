/*
 * A separate Room entity with the same fields as RunningProgram25k, so its rows live in their own
 * table. The same thirteen values pass unchanged into BaseRunningProgram.
 */
package com.cytelix.runspace.database.runningprogram.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * Room can store the steps and coordinates lists only through type converters for
 * RunningProgramSteps and LatLng lists.
 */
@Entity
data class RunningProgram26k(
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
