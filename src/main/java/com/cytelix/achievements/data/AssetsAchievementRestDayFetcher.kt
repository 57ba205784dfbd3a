/*
 * Loads RestDay entries from a JSON asset into a process-wide cache. init() must run first to set
 * the AssetManager, since without it reads return an empty list. Any read or parse failure also
 * gives an empty list. Because the cache is filled only while empty, a failed or empty load is
 * tried again on the next provideRestDaysList() call.
 */
package com.cytelix.achievements.data

import android.content.Context
import android.content.res.AssetManager

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.cytelix.achievements.domain.entities.RestDay

import java.io.IOException

import timber.log.Timber

object AssetsAchievementRestDayFetcher {

  private var assetsManager : AssetManager? = null
  private val restDays : MutableList<RestDay> = mutableListOf()

  fun init(context: Context) {
    assetsManager = context.assets
    if (restDays.isEmpty()) {
      restDays.addAll(readRestDaysFromConfig())
    }
  }

  fun provideRestDaysList(): MutableList<RestDay> {
    if (restDays.isEmpty()) {
      restDays.addAll(readRestDaysFromConfig())
    }
    // Returns the cached list itself, not a copy, so callers' changes are seen by later calls.
    return restDays
  }

  private fun readRestDaysFromConfig() : List<RestDay> {
    val json = readConfigJsonFromAssets() ?: return emptyList()

    val type = object : TypeToken<List<RestDay>>(){}.type
    var restDays: List<RestDay> = emptyList()
    try {
      // A JsonSyntaxException is swallowed and the empty default is kept.
      restDays = Gson().fromJson(json, type)
    } catch (error : JsonSyntaxException) {}

    return restDays
  }

  private fun readConfigJsonFromAssets() : String? {
    return try {
      val inputStream = assetsManager?.open(CONFIG_FILE_NAME) ?: return null
      val byteArray = ByteArray(inputStream.available())
      inputStream.read(byteArray)
      inputStream.close()
      String(byteArray)
    } catch (error : IOException) {
      Timber.e("Error while trying to read rest day config from assets: $error")
      null
    }
  }

  private const val CONFIG_FILE_NAME = "rest_days_filter.json"
}
