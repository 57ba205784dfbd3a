/*
 * Supplies mix lists for selection screens by combining a cache source, a remote source and
 * playlists stored in shared preferences. initMixLists fills the cache, and most getters only read
 * from it, so they return nothing useful before it runs. Favorites also query the remote source
 * directly. A single instance is shared through getInstance.
 */
package com.cytelix.rmr.data.repositories

import com.quamevio.sdk.models.Mix
import com.quamevio.sdk.models.MixTag
import com.cytelix.rmr.data.UserPlaylistSharedPref
import com.cytelix.rmr.domain.MixLoadingListener
import com.cytelix.rmr.domain.mixselection.MixSelectionRepository
import com.cytelix.rmr.domain.source.MixCacheDataSource
import com.cytelix.rmr.domain.source.MixRemoteDataSource

/**
 * The constructor is private, so instances are created only by getInstance.
 */
class RmrMixSelectionRepository private constructor(private val cacheDataSource: MixCacheDataSource<Mix>,
                                                    private val rmrDataSource: MixRemoteDataSource<Mix>) : MixSelectionRepository<Mix> {

    override fun initMixLists(mixLoadingListener: MixLoadingListener<Mix>) {
        // The cache is loaded only while it is empty, so a filled cache is never refreshed here.
        if (cacheDataSource.getAllMixes().isEmpty()) {
            cacheDataSource.saveAllMixes(rmrDataSource.getAllMixes())
        }
        if (cacheDataSource.getMostPopular().isEmpty()) {
            // The popular list loads asynchronously, and the listener is called only after the
            // result has been stored.
            rmrDataSource.getMostPopular(object : MixLoadingListener<Mix> {
                override fun onSuccess(result: List<Mix>) {
                    cacheDataSource.saveMostPopular(result)
                    // The listener receives the cached list rather than the raw result.
                    mixLoadingListener.onSuccess(cacheDataSource.getMostPopular())
                }

                override fun onError(throwable: Throwable) {
                    mixLoadingListener.onError(throwable)
                }
            })
        }else{
            // When cached data exists, the listener is called directly on the caller's thread.
            mixLoadingListener.onSuccess(cacheDataSource.getMostPopular())
        }
    }

    override val favorites: List<Mix>
        get() {
            // Remote favorites come first, then stored ones not already present by equality; for
            // example, remote [A, B] and stored [B, C] give [A, B, C].
            val favoritePlaylists = rmrDataSource.getFavorites().toMutableList()
            UserPlaylistSharedPref.getFavoritePlaylist().forEach {
                if (!favoritePlaylists.contains(it)) {
                    favoritePlaylists.add(it)
                }
            }
            return favoritePlaylists
        }

    override val recentlyPlayed: List<Mix>
        get() = UserPlaylistSharedPref.getRecentPlaylist()

    override val newReleases: List<Mix>
        get() = cacheDataSource.getAllMixes()

    // First mix of each BPM class, in cache order
    override val popularByBpm: List<Mix>
        get() {
            val mixesList = cacheDataSource.getAllMixes()
            val bpmList = HashSet<String?>()

            val newMixesList = ArrayList<Mix>()
            for (mix in mixesList) {
                // A null bpmClass counts as a class of its own; for example, classes [fast, slow,
                // fast, null] keep the first, second and fourth mixes.
                if (bpmList.add(mix.bpmClass)) {
                    newMixesList.add(mix)
                }
            }
            return newMixesList
        }

    override val mostPopular: List<Mix>
        get() = cacheDataSource.getMostPopular()

    override fun getByBPM(selectedBPM: String): List<Mix> {
        val mixList = ArrayList<Mix>()
        cacheDataSource.getAllMixes().forEach {
            // The match is an exact string comparison.
            if (it.bpmClass == selectedBPM) {
                mixList.add(it)
            }
        }
        return mixList
    }

    override fun getPopularInGenre(selectedGenre: String): List<Mix> {
        // Only the most-popular list is searched, and a mix with an empty tag list never matches.
        return cacheDataSource.getMostPopular().filter { containsGenre(selectedGenre, it.mixTags) }
    }

    private fun containsGenre(genreName: String, genresList: List<MixTag>): Boolean {
        genresList.forEach {
            if (it.tag == genreName) {
                return true
            }
        }
        return false
    }

    companion object {

        @Volatile
        private var instance: RmrMixSelectionRepository? = null

        fun getInstance(cacheDataSource: MixCacheDataSource<Mix>,
                        rmrDataSource: MixRemoteDataSource<Mix>)
                : RmrMixSelectionRepository {
            // Double-checked locking creates at most one instance, and the arguments of any later
            // call are ignored.
            return instance ?: synchronized(this) {
                instance ?: RmrMixSelectionRepository(cacheDataSource, rmrDataSource)
                        .also { instance = it }
            }
        }
    }
}
