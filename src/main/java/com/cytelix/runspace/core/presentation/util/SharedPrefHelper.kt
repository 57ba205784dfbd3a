/*
 * Wraps one private preferences file with typed getters and setters; every setter writes with
 * apply, so the change is seen at once in memory and saved to disk in the background.
 */
package com.cytelix.runspace.core.presentation.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes the app's settings in one SharedPreferences file.
 */
class SharedPrefHelper(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = preferences.getBoolean(key, defaultValue)

    /**
     * flipBooleanValue writes through here: a key never set reads as its default true, so the
     * first flip stores false and the next stores true.
     */
    fun setBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * Stores the opposite of the current value; defaultValue is the value of a key never set.
     */
    fun flipBooleanValue(key: String, defaultValue: Boolean = true) =
        setBoolean(key, !getBoolean(key, defaultValue))

    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    fun setInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long = 0L): Long = preferences.getLong(key, defaultValue)

    fun setLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * Falls back to defaultValue if the platform returns null, keeping the result non-null.
     */
    fun getString(key: String, defaultValue: String = ""): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun setString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    companion object {
        // One file name for every instance, so all helpers read and write the same settings.
        private const val PREFERENCES_NAME = "runspace_settings"
    }
}
