/*
 * Holds one workout record for the remote store; the no-argument constructor sets every field to
 * zero or an empty string.
 */
package com.cytelix.runspace.database.runningprogram.remote.domain.entities

open class Workout(
    open val type: Int,
    open val completionDate: String,
    open val durationSeconds: Int,
    open val madeSteps: Int,
    open val calories: Double,
    open val distance: Double,
    open val localId: Int,
    open val coordinates: String,
    open val week: Int,
    open val day: Int
) {

    constructor(): this(0, "", 0, 0, 0.0, 0.0, 0, "", 0, 0)

    /**
     * Only type and completionDate are compared; distance, duration, coordinates and the other
     * fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        val workout: Workout = other as Workout
        return workout.completionDate == completionDate && workout.type == type
    }

}
