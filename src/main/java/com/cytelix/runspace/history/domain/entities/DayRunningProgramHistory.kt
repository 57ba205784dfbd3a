/*
 * Holds one run's date parts and its formatted time, distance and pace strings. It also holds
 * their numeric forms in miles and milliseconds, the duration, steps, calories and the LatLng
 * route.
 */
package com.cytelix.runspace.history.domain.entities

import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.run.runselection.RunSelections

data class DayRunningProgramHistory(
    val type: RunSelections,
    val id: Int,
    val year:String,
    val month: String,
    val dayOfMonth: String,
    val time: String,
    val distance: String,
    val pace: String,
    val distanceMile: Double,
    val paceMileMillis: Long,
    val completedDayMillis: Long,
    val durationSeconds: Int,
    val steps: Int,
    val calories: Double,
    val coordinates: List<LatLng>
)
