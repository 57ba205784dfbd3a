/*
 * Turns workout values into display strings and icons: labelled week and day numbers, dates,
 * two-decimal distances and calories, and run counts. Distances follow the unit reported by
 * Achievements.achievementClient, and run workouts can be converted from miles to kilometers
 * before display.
 */
package com.cytelix.achievements.presentation.current

import android.content.Context
import android.text.format.DateFormat
import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.DistanceUnit
import java.util.Calendar

object WorkoutDataFormatter {

    fun toWeek(context: Context, week: Int): String =
        "${context.getString(R.string.text_week)} $week"

    fun toDay(context: Context, day: Int): String =
        "${context.getString(R.string.text_day)} $day"

    /**
     * Interprets the milliseconds in the default time zone and prints month, day and four-digit
     * year, with month and day padded to two digits.
     */
    fun toCompletionDate(completionDate: Long): String =
        with(Calendar.getInstance()) {
            timeInMillis = completionDate
            DateFormat.format("MM/dd/yyyy", this).toString()
        }

    /**
     * Two decimals via String.format in the default locale, so 3.14159 gives "3.14" before the
     * unit, and some locales use a comma instead of a dot.
     */
    fun toMiles(context: Context, distance: Double): String =
        "${String.format("%.2f", distance)} ${context.getString(R.string.text_mi)}"

    fun toKilometers(context: Context, distance: Double): String =
        "${String.format("%.2f", distance)} ${context.getString(R.string.text_kilometers)}"

    fun toCalories(context: Context, calories: Double): String =
        "${String.format("%.2f", calories)} ${context.getString(R.string.text_cals)}"

    fun toRun(context: Context, runs: Int): String =
        "$runs ${context.getString(R.string.tab_layout_title_runs)}"

    /**
     * The when has no else branch, so these two cases cover every DistanceUnit value.
     */
    fun toDistance(context: Context, distance: Double): String =
        when (Achievements.achievementClient.getDistanceUnit()) {
            DistanceUnit.MILES      -> toMiles(context, distance)
            DistanceUnit.KILOMETERS -> toKilometers(context, distance)
        }

    /**
     * Only kilometers triggers conversion; any other unit returns the same list object unchanged.
     */
    fun getListConvertedByDistanceUnit(list: List<Workout>): List<Workout> =
        when (Achievements.achievementClient.getDistanceUnit()) {
            DistanceUnit.KILOMETERS -> changeMilesToKilometers(list)
            else                    -> list
        }

    fun changeMilesToKilometers(list: List<Workout>): List<Workout> =
        arrayListOf<Workout>().apply {
            list.forEach {
                // A null source counts as not a run, and the cast assumes every RUNS-sourced
                // workout is a RunWorkout.
                if (it.source?.type == AppType.RUNS) {
                    // Copies the run so the input workout keeps its miles; 5.0 becomes 8.0467.
                    val item = (it as RunWorkout).copy(distance = it.distance * 1.60934)
                    add(item)
                } else {
                    add(it)
                }
            }
        }

    /**
     * Returns a drawable resource id, or -1 for a null or unlisted source, and -1 is not a usable
     * drawable id.
     */
    fun getAppSourceIcon(source: AppSource?) =
        when (source) {
            AppSource.C25K         -> R.drawable.c25k_icon
            AppSource.C10K         -> R.drawable.c10k_icon
            AppSource.C13K         -> R.drawable.c13k_icon
            AppSource.C26K         -> R.drawable.c26k_icon
            AppSource.PULLUPS      -> R.drawable.ic_achievements_challenge_pullups
            AppSource.PUSHUPS      -> R.drawable.ic_achievements_challenge_pushups
            AppSource.SITUPS       -> R.drawable.ic_achievements_challenge_situps
            AppSource.SQUATS       -> R.drawable.ic_achievements_challenge_squats
            AppSource.SEVEN_MINUTES -> R.drawable.ic_seven_minutes
            AppSource.RUNSPACE     -> R.drawable.runspace_icon
            else                   -> -1
        }
}
