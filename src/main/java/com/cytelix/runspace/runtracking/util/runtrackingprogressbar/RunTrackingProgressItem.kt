/*
 * One progress-bar segment: its width in pixels plus color resource ids for the normal and locked
 * states.
 */
package com.cytelix.runspace.runtracking.util.runtrackingprogressbar

data class RunTrackingProgressItem(
    val width: Int,
    val color: Int,
    val lockColor: Int
)
