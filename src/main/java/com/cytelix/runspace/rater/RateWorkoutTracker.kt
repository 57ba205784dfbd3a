/*
 * Persists rating-prompt state in a private SharedPreferences file named after this object's
 * class: the completed workout count, the last completed program type, and whether a program case
 * was shown. init must run first; until then every getter returns its default (0, -1 or false) and
 * every write is dropped without error. Writes use apply, which updates the in-memory values at
 * once, so later reads in the same process see them.
 */
package com.cytelix.runspace.rater

import android.content.Context
import android.content.SharedPreferences

object RateWorkoutTracker {

    private const val RATE_COMPLETED_WORKOUTS = "rate_completed_workouts"
    private const val RATE_COMPLETED_PROGRAM_TYPE = "rate_completed_program_type"
    private const val RATE_COMPLETED_PROGRAM_CASE_DISPLAYED = "rate_completed_program_displayed"

    const val WORKOUTS_COMPLETED_FIRST_CASE = 3
    const val WORKOUTS_COMPLETED_CYCLE_SECOND_CASE = 3

    private var sharedPreferences: SharedPreferences? = null

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)
    }

    fun getNumberOfCompletedWorkouts(): Int {
        return sharedPreferences?.getInt(RATE_COMPLETED_WORKOUTS, 0) ?: 0
    }

    fun incrementNumberOfCompletedWorkouts() {
        saveToSharedPref(RATE_COMPLETED_WORKOUTS, getNumberOfCompletedWorkouts() + 1)
    }

    /**
     * Subtracts one cycle of 3 rather than zeroing: a count of 5 becomes 2. No floor is applied,
     * so a count of 1 becomes -2.
     */
    fun resetLastRateWorkoutsCycle() {
        saveToSharedPref(
                RATE_COMPLETED_WORKOUTS,
                getNumberOfCompletedWorkouts() - WORKOUTS_COMPLETED_CYCLE_SECOND_CASE
        )
    }

    fun saveCompletedProgramType(programType: Int) {
        saveToSharedPref(RATE_COMPLETED_PROGRAM_TYPE, programType)
    }

    val completedProgramType: Int get() {
        // -1 is returned when no program type has been saved or init has not run.
        return sharedPreferences?.getInt(RATE_COMPLETED_PROGRAM_TYPE, -1) ?: -1
    }

    fun wasCompletedProgramDisplayedLastSession(): Boolean {
        return sharedPreferences?.getBoolean(RATE_COMPLETED_PROGRAM_CASE_DISPLAYED, false) ?: false
    }

    fun setCompletedProgramDisplayedOnSession(value: Boolean) {
        sharedPreferences?.edit()?.let { editor ->
            editor.putBoolean(RATE_COMPLETED_PROGRAM_CASE_DISPLAYED, value)
            editor.apply()
        }
    }

    private fun saveToSharedPref(key: String, newValue: Int) {
        sharedPreferences?.edit()?.also {
            it.putInt(key, newValue)
            it.apply()
        }
    }
}
