/*
 * Formats elapsed times, paces, distances and calories as display text. The time and pace
 * formatters split milliseconds into whole units by subtracting the larger units, so they truncate
 * rather than round.
 */
package com.cytelix.runspace.runtracking.util

import java.util.concurrent.TimeUnit

fun convertMilliSecondToString(time: Long): String {
    // The test is strictly greater than one hour, so exactly 3600000 ms still prints as 60:00.
    // 3725000 ms gives 01:02:05, from 1 h, 62 - 60 min and 3725 - 3720 s.
    return if (time > TimeUnit.HOURS.toMillis(1)) {
        String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(time),
            TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
            TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
        )
    } else String.format(
        "%02d:%02d",
        TimeUnit.MILLISECONDS.toMinutes(time),
        TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
    )
}

fun convertSecondToString(seconds: Long): String {
    return convertMilliSecondToString(TimeUnit.SECONDS.toMillis(seconds))
}

fun convertDistanceString(distance: Double): String {
    // Uses the default locale, so the decimal separator may be a comma. 2.46 shows as 2.5.
    return String.format("%.1f", distance)
}

fun convertCaloriesString(calories: Double): String {
    return String.format("%.1f", calories)
}

fun convertPaceMillisToString(paceMillis: Long): String {
    // Example: 330000 ms prints 05'30". From one hour up it switches to hours and minutes, so
    // 3900000 ms prints 01h 05'.
    return if (paceMillis < TimeUnit.HOURS.toMillis(1)) {
        String.format(
            "%02d'%02d\"",
            TimeUnit.MILLISECONDS.toMinutes(paceMillis),
            TimeUnit.MILLISECONDS.toSeconds(paceMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(paceMillis))
        )
    } else {
        String.format(
            "%02dh %02d'",
            TimeUnit.MILLISECONDS.toHours(paceMillis),
            TimeUnit.MILLISECONDS.toMinutes(paceMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(paceMillis))
        )
    }
}
