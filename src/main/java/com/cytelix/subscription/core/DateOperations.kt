package com.cytelix.subscription.core

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Month first, then day, then four-digit year, for example 03/15/2024; parsing always uses
 * Locale.ENGLISH so results do not depend on the device locale.
 */
const val DEFAULT_DATE_PATTERN = "MM/dd/yyyy"

/**
 * Converts a string representation of a date into a {@link Calendar} object.
 *
 * @param dateString  String representing a date.
 * @param fromPattern The pattern describing the date format in the input string. Default is "MM/dd/yyyy".
 * @return A {@link Calendar} instance representing the parsed date, or null if parsing yields no date.
 * @throws ParseException If the date string cannot be parsed using the specified pattern.
 */
@Throws(ParseException::class)
fun getCalendar(dateString: String, fromPattern: String = DEFAULT_DATE_PATTERN): Calendar? {
    // SimpleDateFormat is not thread-safe, so a new instance is made on every call instead of
    // being shared.
    return SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(dateString)?.let {
        // The returned Calendar takes the default time zone from Calendar.getInstance, while only
        // its time comes from the parsed date.
        Calendar.getInstance().apply { time = it }
    }
}

/**
 * Converts a {@link Date} object into a {@link Calendar} object.
 *
 * @param date The date to convert.
 * @return A {@link Calendar} instance representing the provided date, or null if the input is null.
 */
fun getCalendar(date: Date?): Calendar? {
    return date?.let {
        Calendar.getInstance().apply { time = it }
    }
}

/**
 * Get value of the Calendar month.
 *
 * @return The value of the Calendar month, or -1 if the object is null.
 */
fun Calendar?.month(): Int {
    // Calendar.MONTH is zero-based, so January gives 0 and December 11; -1 marks a null Calendar
    // and cannot be mistaken for a real month.
    return this?.get(Calendar.MONTH) ?: -1
}

/**
 * Get value of the Calendar day.
 *
 * @return The value of the Calendar day, or -1 if the object is null.
 */
fun Calendar?.day(): Int {
    return this?.get(Calendar.DAY_OF_MONTH) ?: -1
}

/**
 * Get value of the Calendar year.
 *
 * @return The value of the Calendar year, or -1 if the object is null.
 */
fun Calendar?.year(): Int {
    return this?.get(Calendar.YEAR) ?: -1
}

/**
 * Converts a string representation of a date into a {@link Date} object.
 *
 * @param date String representing a date.
 * @param fromPattern Pattern describing the date format in the input string. The default is "MM/dd/yyyy".
 * @return A {@link Date} the object representing the parsed date, or null if parsing yields no date.
 * @throws ParseException If the date string cannot be parsed using the specified pattern.
 */
@Throws(ParseException::class)
fun getDate(date: String, fromPattern: String = DEFAULT_DATE_PATTERN): Date? {
    return SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date)
}

/**
 * Set the year of the Calendar to the current year.
 *
 * @return The modified Calendar object with the current year set,
 *         or null if the Calendar object is null.
 */
fun Calendar?.setCurrentYear(): Calendar? {
    // This changes the receiver in place and returns the same instance, so anyone holding a
    // reference sees the new year.
    return this?.apply { set(Calendar.YEAR, Calendar.getInstance().year()) }
}

/**
 * Checks if a given condition is met between the current Calendar and another Calendar.
 *
 * @param calendar The other Calendar object to compare against.
 * @param condition The condition to be checked based on the time difference.
 * @return True if the condition is met, false otherwise.
 */
fun Calendar.checkCondition(calendar: Calendar?, condition: (Long) -> Boolean): Boolean {
    // A null other Calendar counts as the epoch (0 ms). For example checkStart(null) is true for
    // any date after 1970, and checkEnd(null) is false for it.
    return condition(this.timeInMillis - (calendar?.timeInMillis ?: 0L))
}


/**
 * Checks if the current Calendar is on or after a given start Calendar.
 *
 * @param start The start Calendar for the range check.
 * @return True if the current Calendar is on or after the start is met, false otherwise.
 */
fun Calendar.checkStart(start: Calendar?): Boolean {
    // Equal instants count as on-or-after, so the start bound is inclusive.
    return this.checkCondition(start) { it >= 0 }
}

/**
 * Checks if the current Calendar is on or before a given end Calendar.
 *
 * @param end The end Calendar for the range check.
 * @return True if the current Calendar is on or before the end is met, false otherwise.
 */
fun Calendar.checkEnd(end: Calendar?): Boolean {
    // Equal instants count as on-or-before, so the end bound is inclusive.
    return this.checkCondition(end) { it <= 0 }
}

/**
 * Checks if the current Calendar is within a given start and end Calendar range.
 *
 * @param start The start Calendar for the range.
 * @param end The end Calendar for the range.
 * @return True if the current Calendar is within the specified range, false otherwise.
 */
fun Calendar.isInRange(start: Calendar?, end: Calendar?): Boolean {
    // Both bounds are inclusive. Because a null end means the epoch, a null end makes this false
    // for any date after 1970.
    return this.checkStart(start) && this.checkEnd(end)
}
