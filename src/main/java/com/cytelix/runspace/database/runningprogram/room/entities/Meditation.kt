/*
 * Room entity for the meditation table, one row per saved session with its tracked stats.
 */
package com.cytelix.runspace.database.runningprogram.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * getMeditationRunType reads type on its own. The default id of 0 gives each insert a newly
 * generated key.
 */
@Entity(tableName = "meditation")
data class Meditation(
        val type: Int,

        val completionDate: String,

        val durationSeconds: Int,

        val madeSteps: Int,

        val calories: Double,

        val distance: Double,

        val coordinates: List<LatLng>,

        @PrimaryKey(autoGenerate = true) val id: Int = 0)
