/*
 * Room entity holding one week-and-day entry of the 10k running program in the
 * activeRunningProgram10k table, with its steps, completion state, results and route. Each
 * constructor property overrides a member of BaseRunningProgram and is also passed to its
 * constructor, so both views carry the same values.
 */
package com.cytelix.runspace.database.runningprogram.room.entities

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * Marks the class as stable for Compose, so recomposition can be skipped when an equal instance is
 * passed again.
 */
@Stable
@Entity(
    tableName = "activeRunningProgram10k",
)
/**
 * As a data class, equals, hashCode and copy use these constructor properties, and an id of 0 lets
 * Room assign the key on insert.
 */
data class RunningProgram10k(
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
