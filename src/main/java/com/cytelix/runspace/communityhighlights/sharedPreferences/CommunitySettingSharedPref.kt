/*
 * Stores a ListItem list in shared preferences as Gson JSON, along with the time it was saved.
 * imageList reads the list back. images reports whether at least two UTC day boundaries have
 * passed since that save.
 */
package com.cytelix.runspace.communityhighlights.sharedPreferences

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytelix.runspace.communityhighlights.facebookimages.ListItem
import com.cytelix.runspace.core.presentation.util.SharedPrefHelper
import java.util.concurrent.TimeUnit

class CommunitySettingSharedPref(context: Context) : CommunitySettings {

    private val sharedPrefHelper = SharedPrefHelper(context)


    override fun saveImageList(list: List<ListItem>) {
        val json = Gson().toJson(list)
        sharedPrefHelper.setString("list", json)
        sharedPrefHelper.setLong(
            "facebook_images_saved_time",
            System.currentTimeMillis()
        )
    }

    override val imageList: List<ListItem>? get() {
        val value = sharedPrefHelper.getString("list")
        // TypeToken keeps the generic List<ListItem> type, so Gson builds ListItem objects instead
        // of plain maps.
        val listType = object : TypeToken<List<ListItem>>() {}.type
        return Gson().fromJson(value, listType)
    }

    override val images: Boolean get() {
        val saveTime = sharedPrefHelper.getLong("facebook_images_saved_time")
        val dayEnd = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
        val dayStart = TimeUnit.MILLISECONDS.toDays(saveTime)
        // Compares UTC epoch-day numbers. If the list was saved on day 100, then day 101 gives 1
        // (false) and day 102 gives 2 (true).
        return  (dayEnd - dayStart) > 1L

    }
}
