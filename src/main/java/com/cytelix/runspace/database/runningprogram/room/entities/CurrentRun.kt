/*
 * Stores a snapshot of a run in progress so that its position can be written and read back by id.
 */
package com.cytelix.runspace.database.runningprogram.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * The id has no default. Passing an existing id replaces that row, while 0 makes Room generate a
 * new key.
 */
@Entity(tableName = "currentRun")
data class CurrentRun(
        val currentRunType: Int,

        val currentRunId: Int,

        val madeSteps: Int,

        val coordinates: List<LatLng>,

        val currentStep: Int,

        val currentStepElapsedTimeMillis: Int,

        val allLeftTimeMillis: Int,

        @PrimaryKey(autoGenerate = true) val id: Int)
