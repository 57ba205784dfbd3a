/*
 * Gson model of a program: a version number and a nested list of Week entries.
 */
package com.cytelix.runspace.database.runningprogram.json

import com.google.gson.annotations.SerializedName

data class Program(
    @SerializedName("Version")
    val version: Int,
    @SerializedName("Weeks")
    val weeks: List<List<Week>>
)
