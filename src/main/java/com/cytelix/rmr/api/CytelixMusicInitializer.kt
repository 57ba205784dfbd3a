/*
 * Supplies the music feature with a Context provider, a lazily built RmrWrapper, and two player
 * sizes kept in SharedPreferences. init() prepares UserPlaylistSharedPref and RmrSearchQueries,
 * and runWithInitCheck runs it before a callback. The class is open, so a host can override
 * init().
 */
package com.cytelix.rmr.api

import android.content.Context
import android.content.SharedPreferences
import com.cytelix.rmr.data.RepositoryProvider
import com.cytelix.rmr.data.RmrWrapper
import com.cytelix.rmr.data.UserPlaylistSharedPref
import com.cytelix.rmr.domain.RmrSearchQueries

open class CytelixMusicInitializer(
    val provideContext: () -> Context
) {

    /**
     * This is lazy, so provideContext is first called when a size is read or written. The file is
     * named after the runtime class, so a subclass reads and writes a different file than the base
     * class.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        provideContext().getSharedPreferences(this::class.java.name, Context.MODE_PRIVATE)
    }

    val rmrWrapper by lazy {
        RmrWrapper(provideContext)
    }

    /**
     * This reads 0 until a value is stored. apply() updates the value in memory at once and writes
     * it to disk in the background.
     */
    var mixPlayerHeight: Int
        get() =
            sharedPreferences.getInt(MIX_PLAYER_HEIGHT_KEY, MIX_PLAYER_HEIGHT_DEFAULT_VALUE)
        set(value) {
            with(sharedPreferences.edit()) {
                putInt(MIX_PLAYER_HEIGHT_KEY, value)
                apply()
            }
        }

    var mixPlayerToolbarSize: Int
        get() =
            sharedPreferences.getInt(
                MIX_PLAYER_TOOLBAR_SIZE_KEY,
                MIX_PLAYER_TOOLBAR_SIZE_DEFAULT_VALUE
            )
        set(value) {
            with(sharedPreferences.edit()) {
                putInt(MIX_PLAYER_TOOLBAR_SIZE_KEY, value)
                apply()
            }
        }

    companion object {

        private const val MIX_PLAYER_HEIGHT_KEY = "MIX_PLAYER_HEIGHT"

        const val MIX_PLAYER_HEIGHT_DEFAULT_VALUE = 0

        private const val MIX_PLAYER_TOOLBAR_SIZE_KEY = "MIX_PLAYER_TOOLBAR_SIZE"

        const val MIX_PLAYER_TOOLBAR_SIZE_DEFAULT_VALUE = 0
    }

    open fun init() {
        UserPlaylistSharedPref.init(provideContext())
        // RepositoryProvider.mixSelectionRepository is read at this point, so it must be available
        // whenever init() runs.
        RmrSearchQueries.init(RepositoryProvider.mixSelectionRepository)
    }

    /**
     * This calls init() on every call, then onInitReady, both synchronously on the caller's
     * thread.
     */
    fun runWithInitCheck(onInitReady: () -> Unit) {
        init()
        onInitReady()
    }

}
