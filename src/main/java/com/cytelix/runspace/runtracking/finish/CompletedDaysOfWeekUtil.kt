/*
 * Turns the locally stored workouts into seven day markers for the current week, Sunday first. A
 * day is active when some workout's completion date string equals that day's date string.
 * getCompletedDaysOfWeekList maps each emission of the local workouts stream and checks every day
 * through getCurrentDayCompletedValue. That method calls getPreviousDay, which finds the day's
 * date by counting days back from now. Days later in the week than today are always inactive.
 */
package com.cytelix.runspace.runtracking.finish

import com.cytelix.runspace.core.presentation.util.convertMillisToString
import com.cytelix.runspace.core.presentation.util.getDateMonthDayYearString
import com.cytelix.runspace.database.runningprogram.local.WorkoutsUseCase
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout

import io.reactivex.Observable

import java.util.ArrayList
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.concurrent.TimeUnit

class CompletedDaysOfWeekUtil {
    /**
     * Read on each use, so a long-lived instance follows the date.
     */
    private val currentDay get() = Calendar.getInstance()[DAY_OF_WEEK]
    private val workoutsUseCase = WorkoutsUseCase()

    /**
     * Each emission builds a fresh list of seven entries, in the same order as Calendar's SUNDAY
     * (1) through SATURDAY (7).
     */
    fun getCompletedDaysOfWeekList(): Observable<ArrayList<DayOfWeek>> {
        return workoutsUseCase.getAllLocalWorkouts().map {
            val dayOfWeekList = arrayListOf<DayOfWeek>()
            dayOfWeekList.add(DayOfWeek('S', getCurrentDayCompletedValue(SUNDAY, it)))
            dayOfWeekList.add(DayOfWeek('M', getCurrentDayCompletedValue(MONDAY, it)))
            dayOfWeekList.add(DayOfWeek('T', getCurrentDayCompletedValue(TUESDAY, it)))
            dayOfWeekList.add(DayOfWeek('W', getCurrentDayCompletedValue(WEDNESDAY, it)))
            dayOfWeekList.add(DayOfWeek('T', getCurrentDayCompletedValue(THURSDAY, it)))
            dayOfWeekList.add(DayOfWeek('F', getCurrentDayCompletedValue(FRIDAY, it)))
            dayOfWeekList.add(DayOfWeek('S', getCurrentDayCompletedValue(SATURDAY, it)))
            return@map dayOfWeekList
        }
    }

    private fun getCurrentDayCompletedValue(dayOfWeek: Int, workoutsList: List<Workout>): Boolean {
        var result = false
        // Calendar numbers days from 1 (Sunday) to 7 (Saturday), so a day after today in the week
        // is not checked and stays false.
        if (dayOfWeek <= currentDay) {
            result = workoutsList.any { workout ->
                getDateMonthDayYearString(workout.completionDate) == getPreviousDay(dayOfWeek)
            }
        }
        return result
    }

    /**
     * Formats the date of the given weekday in the current week, counting back from now. For
     * example, if today is Thursday (5) and Monday (2) is asked for, the difference is 3 and the
     * date three days before now is formatted. The match on the line that compares dates only
     * holds when this string and getDateMonthDayYearString give equal text for the same day.
     */
    private fun getPreviousDay(dayOfWeek: Int): String {
        val differenceCurrentDays = currentDay - dayOfWeek
        return convertMillisToString(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(differenceCurrentDays.toLong()))
    }
}
