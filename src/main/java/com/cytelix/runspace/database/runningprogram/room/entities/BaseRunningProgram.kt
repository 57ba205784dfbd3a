package com.cytelix.runspace.database.runningprogram.room.entities

import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * Fields shared by the distance programs; id defaults to 0 so Room assigns it on insert.
 */
open class BaseRunningProgram(open val week: Int, open val day: Int, open val completed: Boolean, open val completionDate: String, open val durationSeconds: Int, open val description: String, open val steps: List<RunningProgramSteps>, open val madeSteps: Int, open val calories: Double, open val distance: Double, open val shareText: String, open val coordinates: List<LatLng>,@PrimaryKey(autoGenerate = true) open val id: Int = 0)
