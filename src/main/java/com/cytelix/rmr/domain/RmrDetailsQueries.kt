package com.cytelix.rmr.domain

import com.quamevio.sdk.api.RockerCallback
import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.api.internal.CytelixMusicInitializerProvider
import com.cytelix.rmr.data.UserPlaylistSharedPref
import okhttp3.ResponseBody

class RmrDetailsQueries {
    /**
     * Get details from a given mix
     * @param mixId identifier of the item wanted to search
     * @param listener Interface used to return the results
     * **/
    fun getMixDetails(mixId: Int, listener:MixDetailsListener) {
        // A null wrapper skips the call and the trailing elvis reports the error instead, so the
        // listener always hears back exactly once.
        CytelixMusicInitializerProvider.rmrWrapper?.getMix(mixId, object : RockerCallback<Mix> {
            override fun onSuccess(mix: Mix?) {
                // A null mix is reported as an error, so onSuccess only ever receives a non-null
                // Mix.
                mix?.let(listener::onSuccess)
                    ?: listener.onError(Exception("Mix not found"))
            }

            override fun onError(throwable: Throwable?) {
                listener.onError(throwable ?: Exception("Something went wrong"))
            }
        }) ?: listener.onError(Exception("Something went wrong"))
    }
    /**
     * Check if an item is in the favorite list for the user
     * @param mixId identifier of the item wanted to search
     * **/
    fun checkIfFavorite(mixId: Int): Boolean {
        // Null when the wrapper is missing; the check below then treats that as "not in remote
        // favorites" and falls through to the local list.
        val favoriteIds =
            CytelixMusicInitializerProvider.rmrWrapper?.getUserFavorites()?.map { it.id }
        if (favoriteIds?.contains(mixId) == true) return true
        // The locally stored list is checked second, so a mix saved locally counts as a favorite
        // even if the remote list lacks it.
        val favorites = UserPlaylistSharedPref.getFavoritePlaylist()
        return if (favorites.isEmpty()) false
        else favorites.any { it.id == mixId }
    }


    /**
     * Add a mix to the favorite list
     * @param mix Item to be added to the list
     * @param listener Interface used handle if some error happens during the process
     * **/
    fun addToFavorites(mix: Mix, listener: FavoritesListener) {
        // The mix is stored locally before the remote call, so it stays saved even if that call
        // fails or the wrapper is null.
        UserPlaylistSharedPref.saveMixToFavorites(mix)
        CytelixMusicInitializerProvider.rmrWrapper?.addMixToFavorites(
            mix.id,
            object : RockerCallback<ResponseBody> {
                override fun onSuccess(body: ResponseBody?) {
                    listener.onSuccess()
                }

                override fun onError(throwable: Throwable?) {
                    listener.onError(throwable ?: Exception("Something went wrong"))
                }
            }) ?: listener.onError(Exception("Something went wrong"))
    }

    /**
     *  Removes a mix from the favorite list
     * @param mix Item to be removed from the list
     * @param listener Interface used handle if some error happens during the process
     * **/
    fun removeFromFavorites(mix: Mix, listener: FavoritesListener) {
        // The local store runs before the remote call regardless of its outcome.
        UserPlaylistSharedPref.removeMixFromFavorites(mix)
        CytelixMusicInitializerProvider.rmrWrapper?.removeMixFromFavorites(
            mix.id, object : RockerCallback<ResponseBody> {
                override fun onSuccess(body: ResponseBody?) {
                    listener.onSuccess()
                }

                override fun onError(throwable: Throwable?) {
                    listener.onError(throwable ?: Exception("Something went wrong"))
                }
            }) ?: listener.onError(Exception("Something went wrong"))

    }


    /**
     * Implement this listener to get updated when data is ready to be consumed
     * **/
    interface MixDetailsListener {
        /**
         * @param mix Result
         * **/
        fun onSuccess(mix: Mix)
        /**
         * Called when if an error occurs
         * @param error Possible error that can happen during the retrieval of the data
         * **/
        fun onError(error: Throwable)
    }


    /**
     * Implement this listener to get updated when data is ready to be consumed
     * **/
    interface FavoritesListener {
        /**
         * Called when if an error occurs
         * @param error Possible error that can happen during the retrieval of the data
         * **/
        fun onError(error: Throwable)

        fun onSuccess()
    }
}
