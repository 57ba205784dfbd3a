/*
 * Reports how many whole days have passed since a promotion file was last refreshed. The stored
 * time is read and written by the SubsConfigUpdater base under one fixed key.
 */
package com.cytelix.subscription.promotions

import android.content.Context
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.TimeUnit

class FileSubsConfigUpdater(context: Context) : SubsConfigUpdater(context) {
    companion object {
        private const val LAST_TIME_UPDATED = "promo_holiday_last_time_updated"
    }

    fun update() {
        update(LAST_TIME_UPDATED)
    }

    val lastTimeUpdated
        get() = getLastTimeUpdated(LAST_TIME_UPDATED)
    val daysDifference: Long
        get() {
            val currentTimeInMillis = Calendar.getInstance().timeInMillis
            // convert truncates toward zero, so 47 hours since the last update gives 1 day. A
            // stored time in the future gives a negative count.
            val daysDifference =
                TimeUnit.DAYS.convert(currentTimeInMillis - lastTimeUpdated, TimeUnit.MILLISECONDS)
            Timber.i("No. of days since last file download: $daysDifference")
            return daysDifference
        }
}
