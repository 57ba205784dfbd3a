/*
 * Lets Room keep lists of program steps and lists of map coordinates in a single text column by
 * turning them into JSON with Gson and back. Each list type has a matching pair of converters, one
 * to JSON and one from JSON.
 */
package com.cytelix.runspace.database.util

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgramSteps

class DataConverter {

    @TypeConverter
    fun fromStepsList(steps: List<RunningProgramSteps>): String {
        val gson = Gson()
        // The anonymous TypeToken keeps the generic element type, so when reading, Gson builds
        // RunningProgramSteps objects rather than generic maps.
        val type = object : TypeToken<List<RunningProgramSteps>>() {}.type
        return gson.toJson(steps, type)
    }

    @TypeConverter
    fun toStepsList(stepsString: String): List<RunningProgramSteps> {
        val gson = Gson()
        val type = object : TypeToken<List<RunningProgramSteps>>() {}.type
        return gson.fromJson<List<RunningProgramSteps>>(stepsString, type)
    }

    @TypeConverter
    fun fromLatLngList(steps: List<LatLng>): String {
        val gson = Gson()
        val type = object : TypeToken<List<LatLng>>() {}.type
        return gson.toJson(steps, type)
    }

    @TypeConverter
    fun toLatLngList(stepsString: String): List<LatLng> {
        val gson = Gson()
        val type = object : TypeToken<List<LatLng>>() {}.type
        // Each LatLng is read back by Gson's field reflection from an object holding its latitude
        // and longitude.
        return gson.fromJson<List<LatLng>>(stepsString, type)
    }
}
