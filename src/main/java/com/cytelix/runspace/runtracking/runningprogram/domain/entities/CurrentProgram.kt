/*
 * Holds a running program's plan (duration, steps, sounds) alongside mutable progress fields. Step
 * count, distance, calories, route, current step and remaining time are overwritten while a run is
 * tracked or restored.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.entities

import com.google.android.gms.maps.model.LatLng

data class CurrentProgram(
    val id: Int = 0,
    val week: Int = 0,
    val day: Int = 0,
    val durationSeconds: Int,
    val steps: List<Step>,
    val halfwaySound: List<String> = emptyList(),
    val finishSound: List<String> = emptyList(),
    var madeSteps: Int = 0,
    var calories: Double = 0.0,
    var distance: Double = 0.0,
    val warmUpDurationSeconds: Int = 0,
    val coolDownDurationSeconds: Int = 0,
    var coordinates: MutableList<LatLng> = mutableListOf(),
    var allLeftTimeMillis: Long,
    var currentStep: Int = 0,
    var currentStepElapsedTimeMillis: Int = 0
)
