/*
 * Keeps one Long, the last product expiry time, in a private SharedPreferences file. Each write
 * overwrites that value, and read returns it, or -1 if nothing has been written yet.
 */
package com.cytelix.subscription.expired

import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber

internal class StorageLastProductExpiredTime(context: Context) {

    companion object {
        private const val LAST_PRODUCT_EXPIRED_TIME = "last_product_expired_time"
        /**
         * Value stored when no valid expired time is available
         */
        const val INVALID_STATE = -1L
    }
    private val sharedPreferences = context.getSharedPreferences(
        "product_expired_time", Context.MODE_PRIVATE
    )
    /**
     * One editor is made per instance and reused by each write, and apply() saves to disk
     * asynchronously.
     */
    private val sharedPreferencesEditor = sharedPreferences.edit()

    fun write(expiredTime: Long) {
        Timber.i("Storing the expired time $expiredTime..")
        sharedPreferencesEditor.apply {
            putLong(LAST_PRODUCT_EXPIRED_TIME, expiredTime)
            apply()
        }
    }

    fun read(): Long {
        val value = sharedPreferences.getLong(LAST_PRODUCT_EXPIRED_TIME, -1)
        Timber.i("Current expired time stored: $value")
        return value
    }
}
