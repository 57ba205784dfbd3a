/*
 * Declares the closed set of rating events; only CompletedProgram carries data, an Int program
 * type compared by value.
 */
package com.cytelix.runspace.rater

import com.cytelix.rateme.RateEvent

sealed class AppRateEvent: RateEvent {
    object AppOpening: AppRateEvent()
    object FinishWorkout : AppRateEvent()
    object LastCompletedWorkout : AppRateEvent()
    data class CompletedProgram(val programType: Int) : AppRateEvent()
    object CancelRate : AppRateEvent()
}
