/*
 * Pairs a program type with a program id, and showAnimation defaults to true.
 */
package com.cytelix.runspace.run.runningprogram.domain.entities

data class SelectedProgram(
    val runningProgramType: Int,
    val currentProgramId: Int,
    val showAnimation: Boolean = true
)
