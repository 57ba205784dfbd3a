/*
 * Display state of one exercise: its completion, day-off flag, two colors and a selected flag that
 * starts false.
 */
package com.cytelix.runspace.run.runningprogram.domain.entities

data class RunningProgramExerciseViewModel(
    val id: Int,
    val name: String,
    val description: String,
    var completed: Boolean,
    var selectedColor: Int,
    var unSelectedColor: Int,
    var dayOff: Boolean,
    var selected: Boolean = false
)
