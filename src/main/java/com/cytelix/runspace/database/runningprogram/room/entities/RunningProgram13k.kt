/*
 * Room entity for one week-and-day entry of the 13k running program, stored in the
 * activeRunningProgram13k table. Its fields match the 10k entity, differing only in table name, so
 * each program keeps its own rows. All values override BaseRunningProgram members and are
 * forwarded to its constructor.
 */
package com.cytelix.runspace.database.runningprogram.room.entities

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * The Compose stability marker lets recomposition be skipped for equal instances.
 */
@Stable
@Entity(
    tableName = "activeRunningProgram13k",
)
data class RunningProgram13k(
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
    @PrimaryKey(autoGenerate = true) override val id: Int = 0,
) : BaseRunningProgram(
    week = week,
    day = day,
    completed = completed,
    completionDate = completionDate,
    durationSeconds = durationSeconds,
    description = description,
    steps = steps,
    madeSteps = madeSteps,
    calories = calories,
    distance = distance,
    shareText = shareText,
    coordinates = coordinates,
    id = id
)
