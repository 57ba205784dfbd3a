/*
 * Lists the lifecycle states a run-tracking session can take.
 */
package com.cytelix.runspace.runtracking.util

enum class RunTrackingState {
    NONE,
    STARTED,
    PAUSED,
    STOPPED,
    FINISHED,
}
