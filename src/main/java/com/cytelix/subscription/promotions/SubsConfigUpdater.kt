package com.cytelix.subscription.promotions

import android.content.Context
import android.content.SharedPreferences
import java.util.Date

/**
 * A subscription promotion and holidays config updater
 */
open class SubsConfigUpdater(val context: Context) {

    /**
     * Shared across all subclasses; each one keeps its own key within the same preferences file.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "promo_holiday",
        Context.MODE_PRIVATE
    )
    private val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences.edit()

    /**
     * A storage update function based on key value
     *
     * @param key value key
     * @param value value
     */
    protected fun update(key: String, value: Long = Date().time) {
        // apply writes asynchronously, so a read right after may still see the old value in
        // another process.
        sharedPreferencesEditor.putLong(key, value)
        sharedPreferencesEditor.apply()
    }

    /**
     * The last time the file has been updated
     */
    protected fun getLastTimeUpdated(key: String): Long =
        sharedPreferences.getLong(key, DEFAULT_VALUE)

    companion object {
        // Returned when nothing was ever stored, letting callers detect a first run.
        const val DEFAULT_VALUE = -1L
    }

}
