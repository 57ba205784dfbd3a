/*
 * Gson model of one Week entry, with its completion state, steps, stats and share text.
 */
package com.cytelix.runspace.database.runningprogram.json

import com.google.gson.annotations.SerializedName

data class Week(
    @SerializedName("WD")
    val wD: Int,
    @SerializedName("Completed")
    val completed: Boolean,
    @SerializedName("ComplitionDate")
    val complitionDate: String,
    @SerializedName("Duration")
    val duration: Int,
    @SerializedName("Description")
    val description: String,
    @SerializedName("Steps")
    val steps: List<Steps>,
    @SerializedName("Stats")
    val stats: Stats,
    @SerializedName("ShareText")
    val shareText: String
)
