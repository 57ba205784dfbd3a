/*
 * Converts workout records between the local Room entities (Meditation, Quickstart, the four
 * RunningProgram classes and RunHistory) and the remote Workout entity, in both directions for
 * some of them. Route points are kept as a LatLng list on the local side and as one JSON string on
 * Workout, so every conversion goes through the two Gson helpers at the bottom. Each Workout
 * builder copies its source entity with a new coordinate list, then reads the fields inside apply.
 * Conversions into RunHistory pass the date through dateMillis, and conversions out of RunHistory
 * pass it through formatCompletionDate. The object holds no state, so calls may be made in any
 * order.
 */
package com.cytelix.runspace.database.runningprogram.remote.domain.usecases

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytelix.runspace.core.presentation.util.dateMillis
import com.cytelix.runspace.core.presentation.util.formatCompletionDate
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.entities.RunHistory
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k
import com.cytelix.runspace.run.runselection.RunSelections
import java.lang.reflect.Type

/**
 * Stateless singleton, so every conversion can be called directly on WorkoutParser.
 */
object WorkoutParser {
    fun parse(meditationWorkout: Meditation): Workout {
        // The return inside apply leaves parse itself, so the copied entity exists only to supply
        // field values; the source entity is not changed.
        meditationWorkout.copy(
            coordinates = meditationWorkout.coordinates.toMutableList(),
        ).apply {
            // Meditation keeps its own type, and week and day are set to 0 because a meditation
            // has no program schedule.
            return Workout(
                type = type,
                completionDate = completionDate,
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                localId = id,
                coordinates = fromLatLngListToString(coordinates),
                week = 0,
                day = 0,
            )
        }
    }

    /**
     * Inverse of parse(Meditation): week and day are dropped and the JSON coordinates are decoded
     * back into LatLng objects.
     */
    fun parseToMeditation(workout: Workout): Meditation {
        workout.run {
            return Meditation(
                type = type,
                completionDate = completionDate,
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                id = localId,
                coordinates = fromStringToLatLngList(coordinates),
            )
        }
    }

    /**
     * The type is set to the QUICKSTART value here rather than read from the entity.
     */
    fun parse(quickstartWorkout: Quickstart): Workout {
        quickstartWorkout.copy(
            coordinates = quickstartWorkout.coordinates.toMutableList(),
        ).apply {
            return Workout(
                type = RunSelections.QUICKSTART.value,
                completionDate = completionDate,
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                localId = id,
                coordinates = fromLatLngListToString(coordinates),
                week = 0,
                day = 0,
            )
        }
    }

    /**
     * Quickstart is built without a type, so the Workout's type, week and day are not carried into
     * it.
     */
    fun parseToQuickstart(workout: Workout): Quickstart {
        workout.run {
            return Quickstart(
                completionDate = completionDate,
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                id = localId,
                coordinates = fromStringToLatLngList(coordinates),
            )
        }
    }

    /**
     * Program entities differ from the plain workouts only in the fixed type constant and in
     * copying week and day from the source.
     */
    fun parse(runningProgram: RunningProgram10k): Workout {
        runningProgram.copy(
            coordinates = runningProgram.coordinates.toMutableList(),
        ).apply {
            return Workout(
                type = RunSelections.RUNNING_PROGRAM_10K.value,
                completionDate = completionDate,
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                localId = id,
                coordinates = fromLatLngListToString(coordinates),
                week = runningProgram.week,
                day = runningProgram.day,
            )
        }
    }

    /**
     * RunningProgram25k is tagged with the RUNNING_PROGRAM_5K value.
     */
    fun parse(runningProgram: RunningProgram25k): Workout {
        runningProgram.copy(
            coordinates = runningProgram.coordinates.toMutableList(),
        ).apply {
            return Workout(
                type = RunSelections.RUNNING_PROGRAM_5K.value,
                completionDate = completionDate,
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                localId = id,
                coordinates = fromLatLngListToString(coordinates),
                week = runningProgram.week,
                day = runningProgram.day,
            )
        }
    }

    fun parse(runningProgram: RunningProgram13k): Workout {
        runningProgram.copy(
            coordinates = runningProgram.coordinates.toMutableList(),
        ).apply {
            return Workout(
                type = RunSelections.RUNNING_PROGRAM_13_1.value,
                completionDate = completionDate,
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                localId = id,
                coordinates = fromLatLngListToString(coordinates),
                week = runningProgram.week,
                day = runningProgram.day,
            )
        }
    }

    fun parse(runningProgram: RunningProgram26k): Workout {
        runningProgram.copy(
            coordinates = runningProgram.coordinates.toMutableList(),
        ).apply {
            return Workout(
                type = RunSelections.RUNNING_PROGRAM_MARATHON.value,
                completionDate = completionDate,
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                localId = id,
                coordinates = fromLatLngListToString(coordinates),
                week = runningProgram.week,
                day = runningProgram.day,
            )
        }
    }

    /**
     * localId comes from programId, not from an id of the history row, and the stored date is
     * re-formatted by formatCompletionDate rather than copied as it is.
     */
    fun parse(runHistory: RunHistory): Workout {
        runHistory.copy(
            coordinates = runHistory.coordinates.toMutableList(),
        ).apply {
            return Workout(
                type = type,
                completionDate = formatCompletionDate(completionDate),
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                localId = programId,
                coordinates = fromLatLngListToString(coordinates),
                week = 0,
                day = 0,
            )
        }
    }

    /**
     * Same as parse(RunHistory) except the caller supplies week and day, because RunHistory holds
     * neither.
     */
    fun parse(runHistory: RunHistory, week: Int, day: Int): Workout {
        runHistory.copy(
            coordinates = runHistory.coordinates.toMutableList(),
        ).apply {
            return Workout(
                type = type,
                completionDate = formatCompletionDate(completionDate),
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                localId = programId,
                coordinates = fromLatLngListToString(coordinates),
                week = week,
                day = day,
            )
        }
    }

    /**
     * Builds a Workout from loose values. Steps, calories, distance, week and day default to zero,
     * so a caller with only a duration and a route gets an otherwise empty record.
     */
    fun parse(
        id: Int,
        workoutData: Int,
        date: String,
        duration: Int,
        madeSteps: Int = 0,
        burnedCalories: Double = 0.0,
        distance: Double = 0.0,
        coordinates: List<LatLng>,
        week: Int = 0,
        day: Int = 0,
    ): Workout {
        return Workout(
            type = workoutData,
            completionDate = date,
            durationSeconds = duration,
            madeSteps = madeSteps,
            calories = burnedCalories,
            distance = distance,
            localId = id,
            coordinates = fromLatLngListToString(coordinates),
            week = week,
            day = day,
        )
    }

    /**
     * The date stored in RunHistory is the result of dateMillis rendered with toString, which is
     * the form parse(RunHistory) later passes to formatCompletionDate.
     */
    fun parseToRunHistory(quickstartWorkout: Quickstart): RunHistory {
        quickstartWorkout.copy(
            coordinates = quickstartWorkout.coordinates.toMutableList(),
        ).apply {
            return RunHistory(
                programId = id,
                type = RunSelections.QUICKSTART.value,
                completionDate = dateMillis(completionDate).toString(),
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                coordinates = coordinates,
            )
        }
    }

    /**
     * Unlike the Quickstart version, this one keeps the meditation's own type instead of a fixed
     * constant.
     */
    fun parseToRunHistory(meditationWorkout: Meditation): RunHistory {
        meditationWorkout.copy(
            coordinates = meditationWorkout.coordinates.toMutableList(),
        ).apply {
            return RunHistory(
                programId = id,
                type = type,
                completionDate = dateMillis(completionDate).toString(),
                durationSeconds = durationSeconds,
                madeSteps = madeSteps,
                calories = calories,
                distance = distance,
                coordinates = coordinates,
            )
        }
    }

    /**
     * Coordinates default to an empty list, and toList hands RunHistory a separate list instead of
     * the caller's one.
     */
    fun parseToRunHistory(
        programId: Int,
        type: Int,
        completionDate: String,
        durationSeconds: Int,
        madeSteps: Int = 0,
        calories: Double = 0.0,
        distance: Double = 0.0,
        coordinates: List<LatLng> = emptyList(),
    ): RunHistory {
        return RunHistory(
            programId = programId,
            type = type,
            completionDate = dateMillis(completionDate).toString(),
            durationSeconds = durationSeconds,
            madeSteps = madeSteps,
            calories = calories,
            distance = distance,
            coordinates = coordinates.toList(),
        )
    }

    /**
     * Serialises the route for Workout. An empty list becomes "[]". One point LatLng(1.0, 2.0)
     * becomes [{"latitude":1.0,"longitude":2.0}], because Gson writes the object's fields by name.
     */
    fun fromLatLngListToString(steps: List<LatLng>): String {
        // The anonymous TypeToken subclass keeps the generic List<LatLng> type at runtime, which
        // type erasure would otherwise lose.
        val type: Type = object : TypeToken<List<LatLng?>?>() {}.type
        return Gson().toJson(steps, type)
    }

    /**
     * Reverses fromLatLngListToString, so it expects the same field-named JSON array.
     */
    fun fromStringToLatLngList(stepsString: String): List<LatLng> {
        val gson = Gson()
        // Without this TypeToken, Gson would not know the element type and would build generic
        // maps instead of LatLng objects.
        val type: Type = object : TypeToken<List<LatLng?>?>() {}.type
        // Malformed JSON makes Gson throw a JsonSyntaxException, which leaves the calling
        // conversion such as parseToMeditation without a result.
        return gson.fromJson(stepsString, type)
    }
}
