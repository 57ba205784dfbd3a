/*
 * Gson model of one step, with a type string and an integer duration.
 */
package com.cytelix.runspace.database.runningprogram.json

import com.google.gson.annotations.SerializedName

data class Steps(
    @SerializedName("Type")
    val type: String,
    @SerializedName("Duration")
    val duration: Int
)
