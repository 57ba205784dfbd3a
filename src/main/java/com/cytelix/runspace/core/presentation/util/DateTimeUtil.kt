/*
 * Converts between epoch millis and date strings. Full timestamps use the pattern "MM/dd/yyyy -
 * HH:mm:ss", with the US locale and the device's default time zone. dateMillis parses a full
 * timestamp string back to millis, and the getDate...String helpers reformat that result into a
 * date, month-day, year or month piece. Each call builds its own SimpleDateFormat.
 */
package com.cytelix.runspace.core.presentation.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun currentDate(): String {
    val format = SimpleDateFormat("MM/dd/yyyy - HH:mm:ss", Locale.US)
    return format.format(Date())
}

// Values containing "/" are already formatted; anything else is epoch millis
fun formatCompletionDate(timeMillis: String): String {
    if (timeMillis.contains("/")){
        return timeMillis
    }
    val format = SimpleDateFormat("MM/dd/yyyy - HH:mm:ss", Locale.US)
    val cal = Calendar.getInstance()
    // Any string without "/" must be all digits, otherwise toLong throws NumberFormatException.
    cal.timeInMillis = timeMillis.toLong()
    return format.format(cal.time)
}

fun convertMillisToString(timeMillis: Long): String{
    val format = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    val cal = Calendar.getInstance()
    cal.timeInMillis = timeMillis
    return format.format(cal.time)
}

fun dateMillis(date: String): Long{
    // The elvis operator only covers a null result. Text that doesn't match the full pattern, such
    // as "03/14/2024" with no time, makes parse throw ParseException.
    return SimpleDateFormat("MM/dd/yyyy - HH:mm:ss", Locale.US).parse(date)?.time ?: 0L
}

fun String.dateDayMillis(): Long{
    // Truncates to local midnight: "03/14/2024 - 18:30:00" becomes "03/14/2024", which parses to
    // the start of that day.
    return SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(getDateMonthDayYearString(this))?.time ?: 0L
}

fun getDateMonthDayYearString(date: String): String{
    val format = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    val cal = Calendar.getInstance()
    cal.timeInMillis = dateMillis(date)
    return format.format(cal.time)
}

fun getDateMonthDayString(date: String): String{
    val format = SimpleDateFormat("MMMM dd", Locale.US)
    val cal = Calendar.getInstance()
    cal.timeInMillis = dateMillis(date)
    return format.format(cal.time)
}

fun getDateYearString(date: String): String{
    val format = SimpleDateFormat("yyyy", Locale.US)
    val cal = Calendar.getInstance()
    cal.timeInMillis = dateMillis(date)
    return format.format(cal.time)
}

fun getDateMonthString(date: String): String{
    val format = SimpleDateFormat("MMMM", Locale.US)
    val cal = Calendar.getInstance()
    cal.timeInMillis = dateMillis(date)
    return format.format(cal.time)
}
