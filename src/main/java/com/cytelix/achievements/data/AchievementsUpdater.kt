/*
 * Keeps the time of the last achievements update in the private "achievements" preferences:
 * update() stores the current epoch millis, reset() stores RESET_VALUE (-2), and lastTimeUpdated
 * reads it, giving DEFAULT_VALUE (-1) if nothing was stored.
 */
package com.cytelix.achievements.data

import android.content.Context

import java.util.Date

class AchievementsUpdater(val context: Context) {

  private val sharedPreferences =
      context.getSharedPreferences("achievements", Context.MODE_PRIVATE)
  /**
   * One editor is reused by both writers; apply() updates the in-memory value at once and writes
   * to disk in the background.
   */
  private val sharedPreferencesEditor = sharedPreferences.edit()

  fun update() {
    sharedPreferencesEditor.putLong(LAST_TIME_UPDATED, Date().time)
    sharedPreferencesEditor.apply()
  }

  val lastTimeUpdated get() = sharedPreferences.getLong(LAST_TIME_UPDATED, DEFAULT_VALUE)

  fun reset() {
    sharedPreferencesEditor.putLong(LAST_TIME_UPDATED, RESET_VALUE)
    sharedPreferencesEditor.apply()
  }

  companion object {
    const val DEFAULT_VALUE = -1L
    const val RESET_VALUE = -2L
    private const val LAST_TIME_UPDATED = "achievements_last_time_updated"
  }
}
