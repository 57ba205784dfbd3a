/*
 * Gson model holding calorie and distance figures, read from the Calories and Distance JSON keys.
 */
package com.cytelix.runspace.database.runningprogram.json

import com.google.gson.annotations.SerializedName

data class Stats(
    @SerializedName("Calories")
    val calories: Double,
    @SerializedName("Distance")
    val distance: Double
)
