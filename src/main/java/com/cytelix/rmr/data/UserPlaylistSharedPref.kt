/*
 * Stores two mix lists, recently played and favorites, as Gson JSON strings in a private
 * SharedPreferences file. init must run before any other call, because it sets both lateinit
 * fields. Each read parses the stored JSON into a new list. Each write reads the current list,
 * changes it, serialises the whole list again and commits it synchronously through one shared
 * editor.
 */
package com.cytelix.rmr.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quamevio.sdk.models.Mix

object UserPlaylistSharedPref {

    private const val FAVORITE_LIST = "zen_music_favorite_mixes"
    private const val RECENT_LIST = "zen_music_mixes"
    /**
     * getRecentPlaylistToSave drops the last entry of a full list before saveRecentPlaylist
     * prepends. For example, with 20 stored mixes, one is dropped to make 19, and the new mix
     * brings the list back to 20.
     */
    private const val RECENT_LIST_MAX_SIZE = 20

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var sharedPreferencesEditor: SharedPreferences.Editor

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("shared_pref_utils", Context.MODE_PRIVATE)
        sharedPreferencesEditor = sharedPreferences.edit()

    }

    fun saveRecentPlaylist(mix: Mix) {
        val playlist = getRecentPlaylistToSave(mix)
        // The newest mix goes first. Replaying a mix that is already listed moves it to the front
        // instead of duplicating it: saving B into [A, B, C] gives [B, A, C].
        playlist.add(0, mix)

        val mixesStr = Gson().toJson(playlist)
        sharedPreferencesEditor.putString(RECENT_LIST, mixesStr)
        sharedPreferencesEditor.commit()
    }

    private fun getRecentPlaylistToSave(mix: Mix): ArrayList<Mix> {
        val mixes = getRecentPlaylist()

        // Recent entries are matched by id, while the favorite methods rely on Mix equality
        // through contains.
        val existingItem = mixes.find { playlistMix ->
            playlistMix.id == mix.id
        }

        if(existingItem != null) {
            mixes.remove(existingItem)
        }

        if (mixes.size == RECENT_LIST_MAX_SIZE) {
            mixes.removeLast()
        }
        return mixes
    }

    fun getRecentPlaylist(): ArrayList<Mix> {
        // If the key has never been written, this returns a new empty list.
        val mixesStr = sharedPreferences.getString(RECENT_LIST, null)

        mixesStr?.let {
            val tempType = object : TypeToken<ArrayList<Mix>>() {}.type
            val tempList: ArrayList<Mix>? = Gson().fromJson<Any>(it, tempType) as ArrayList<Mix>

            tempList?.let {
                return tempList
            }
        }

        return arrayListOf()
    }

    fun saveMixToFavorites(mix: Mix) {
        val currentMixes = getFavoritePlaylist()
        // Saving a mix that is already a favorite removes it, so this call toggles membership
        // instead of only adding.
        if (currentMixes.contains(mix)) {
            currentMixes.remove(mix)
        } else {
            currentMixes.add(mix)
        }

        val mixesStr = Gson().toJson(currentMixes)
        sharedPreferencesEditor.putString(FAVORITE_LIST, mixesStr)
        sharedPreferencesEditor.commit()
    }

    fun removeMixFromFavorites(mix: Mix) {
        val currentMixes = getFavoritePlaylist()
        if (currentMixes.contains(mix)) {
            currentMixes.remove(mix)
        } else {
            currentMixes.remove(mix)
        }

        val mixesStr = Gson().toJson(currentMixes)
        sharedPreferencesEditor.putString(FAVORITE_LIST, mixesStr)
        sharedPreferencesEditor.commit()
    }

    fun isInFavorites(mix: Mix): Boolean {
        // Parses the stored JSON again on every check.
        return getFavoritePlaylist().contains(mix)
    }

    fun getFavoritePlaylist(): ArrayList<Mix> {
        val mixesStr = sharedPreferences.getString(FAVORITE_LIST, null)

        mixesStr?.let {
            val tempType = object : TypeToken<ArrayList<Mix>>() {}.type
            val tempList: ArrayList<Mix>? = Gson().fromJson<Any>(it, tempType) as ArrayList<Mix>

            tempList?.let {
                return tempList
            }
        }

        return arrayListOf()
    }
}
