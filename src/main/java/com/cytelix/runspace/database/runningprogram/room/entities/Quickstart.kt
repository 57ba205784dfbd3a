/*
 * Room entity for the quickstart table, one row per saved quickstart run.
 */
package com.cytelix.runspace.database.runningprogram.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * Unlike Meditation it has no type column. With the default id of 0, insertQuickstartRun generates
 * a key and returns the new row id.
 */
@Entity(tableName = "quickstart")
data class Quickstart (
        val completionDate: String,

        val durationSeconds: Int,

        val madeSteps: Int,

        val calories: Double,

        val distance: Double,

        val coordinates: List<LatLng>,

        @PrimaryKey(autoGenerate = true) val id: Int = 0)
