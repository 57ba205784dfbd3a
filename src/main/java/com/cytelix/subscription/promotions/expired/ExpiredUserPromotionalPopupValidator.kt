/*
 * Decides whether a promotional popup is due at construction time, given intervals counted from
 * the subscription's expiry. It records in the "promo_popup" SharedPreferences which popups were
 * already shown, using key-prefixed flags. isPromotionalPopupRequired fills in each interval's
 * time, sorts the intervals, and looks for a window [time, next time) that contains now and whose
 * popup is unshown. If none is found, the last interval is treated as open-ended. Flags exist per
 * kind (day, week, month), so two intervals of the same kind share one flag.
 */
package com.cytelix.subscription.promotions.expired

import android.content.Context
import java.util.Calendar

internal class ExpiredUserPromotionalPopupValidator(context: Context, key: String = "default") {

    private val sharedPreferences = context.getSharedPreferences("promo_popup", Context.MODE_PRIVATE)

    /**
     * One editor is held for the object's lifetime; clearStorage and setPopupWasShown both commit
     * through it with apply.
     */
    private val sharedPreferencesEditor = sharedPreferences.edit()

    /**
     * Captured once, so every check made by one instance compares against the same instant.
     */
    private val currentTime = System.currentTimeMillis()

    private val DAY_PROMOTION_POPUP = "${key}_day_promo_popup"

    private val WEEK_PROMOTION_POPUP = "${key}_week_promo_popup"

    private val MONTH_PROMOTION_POPUP = "${key}_month_promo_popup"


    /**
     * Returns true if we have to show our popup.
     *
     * Popup should be shown only once for every interval passed.
     *
     * @param subscriptionExpiredAt time in millis when user's subscription expires.
     *
     * */
    fun isPromotionalPopupRequired(subscriptionExpiredAt: Long, interval: List<PopupTimeInterval>): Boolean {
        // Writes each interval's time in place, which changes the caller's objects. Example: with
        // expiry on Jan 1 and Day(1), Week(1), Month(1), the times become Jan 2, Jan 8 and Feb 1.
        calculateTimeValues(interval, subscriptionExpiredAt)

        val sortedIntervals = interval.sortedBy {
            it.time
        }

        // Continuing the example: on Jan 5 the Day window matches and the call returns true. On
        // Jan 10 the Week window matches, and Day is skipped for good because its window has
        // passed.
        if (checkIntervals(sortedIntervals)) {
            return true
        }

        // On Feb 3 no window matches, so Month fires once. Before Jan 2, or with an empty list,
        // the result is false.
        return sortedIntervals.lastOrNull()?.let {
            checkLastTime(it)
        } ?: false
    }


    fun clearStorage() {
        // Removes every key in the "promo_popup" file, including flags stored under other key
        // prefixes.
        sharedPreferencesEditor.clear()

        sharedPreferencesEditor.apply()
    }

    private fun calculateTimeValues(
        intervals: List<PopupTimeInterval>,
        subscriptionExpiredAt: Long
    ) {
        intervals.forEach {
            when (it) {
                is PopupTimeInterval.Day -> {
                    it.time = addDays(subscriptionExpiredAt, it.amount)
                }

                is PopupTimeInterval.Week -> {
                    it.time = addWeeks(subscriptionExpiredAt, it.amount)
                }

                is PopupTimeInterval.Month -> {
                    it.time = addMonths(subscriptionExpiredAt, it.amount)
                }
            }
        }
    }

    /**
     * Has no upper bound, so the last popup fires at any time after its start, but only once.
     */
    private fun checkLastTime(lastInterval: PopupTimeInterval): Boolean {
        if (wasPopupAlreadyShown(lastInterval)) {
            return false
        }

        // A null time, which is possible only if calculateTimeValues was skipped, yields false.
        if (currentTime >= lastInterval.time ?: return false) {
            setPopupWasShown(lastInterval)

            return true
        }

        return false
    }

    private fun checkIntervals(intervals: List<PopupTimeInterval>): Boolean {
        val iterator = intervals.iterator()

        if (iterator.hasNext()) {
            var previous = iterator.next()

            while (iterator.hasNext()) {
                val next = iterator.next()

                // Only the earlier interval of each pair is checked, so the last one is handled
                // only by checkLastTime.
                if (!wasPopupAlreadyShown(previous) && isBetween(currentTime, previous.time, next.time)) {
                    setPopupWasShown(previous)

                    return true
                }

                previous = next
            }
        }

        return false
    }

    private fun isBetween(value: Long, start: Long?, end: Long?): Boolean {
        // The end is exclusive, so when now equals the next interval's time, the next interval
        // wins.
        return start != null && end != null && value >= start && value < end
    }

    private fun addDays(value: Long, days: Int): Long {
        val calendar = getCalendar(value)

        calendar.add(Calendar.DAY_OF_YEAR, days)

        return calendar.timeInMillis
    }

    private fun addWeeks(value: Long, weeks: Int): Long {
        val calendar = getCalendar(value)

        calendar.add(Calendar.WEEK_OF_YEAR, weeks)

        return calendar.timeInMillis
    }

    /**
     * Calendar clamps the day of month, so Jan 31 plus one month gives the last day of February.
     */
    private fun addMonths(value: Long, months: Int): Long {
        val calendar = getCalendar(value)

        calendar.add(Calendar.MONTH, months)

        return calendar.timeInMillis
    }

    private fun getCalendar(subscriptionExpiredAt: Long): Calendar {
        return Calendar.getInstance().apply {
            timeInMillis = subscriptionExpiredAt
        }
    }

    private fun setPopupWasShown(interval: PopupTimeInterval) {
        when (interval) {
            is PopupTimeInterval.Day -> {
                sharedPreferencesEditor.putBoolean(DAY_PROMOTION_POPUP, true)
            }

            is PopupTimeInterval.Week -> {
                sharedPreferencesEditor.putBoolean(WEEK_PROMOTION_POPUP, true)
            }

            is PopupTimeInterval.Month -> {
                sharedPreferencesEditor.putBoolean(MONTH_PROMOTION_POPUP, true)
            }
        }

        sharedPreferencesEditor.apply()
    }

    private fun wasPopupAlreadyShown(interval: PopupTimeInterval): Boolean {
        return when (interval) {
            is PopupTimeInterval.Day -> {
                sharedPreferences.getBoolean(DAY_PROMOTION_POPUP, false)
            }

            is PopupTimeInterval.Week -> {
                sharedPreferences.getBoolean(WEEK_PROMOTION_POPUP, false)
            }

            is PopupTimeInterval.Month -> {
                sharedPreferences.getBoolean(MONTH_PROMOTION_POPUP, false)
            }
        }
    }
}
