/*
 * Describes one program segment: label, length in seconds, sounds.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.entities

data class Step(
    val type: String,
    val durationSeconds: Int,
    val sounds: List<String>
)
