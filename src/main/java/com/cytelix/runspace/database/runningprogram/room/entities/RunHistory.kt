/*
 * Room entity storing one finished run's program id, type, completion date, duration, steps,
 * calories, distance and route points in the runHistories table.
 */
package com.cytelix.runspace.database.runningprogram.room.entities

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

@Stable
@Entity(
    tableName = "runHistories",
)
/**
 * Leaving id at its default of 0 makes Room generate a new key when the row is inserted.
 */
data class RunHistory(
    val programId: Int,
    val type: Int,
    val completionDate: String,
    val durationSeconds: Int,
    val madeSteps: Int,
    val calories: Double,
    val distance: Double,
    val coordinates: List<LatLng>,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
)
