/*
 * Defines a source of mix lists by category, genre and BPM, filled through initMixLists, which
 * reports back to a loading listener.
 */
package com.cytelix.rmr.domain.mixselection

import com.cytelix.rmr.domain.MixLoadingListener

interface MixSelectionRepository<T> {
    val favorites: List<T>
    val recentlyPlayed: List<T>
    val newReleases: List<T>
    val popularByBpm: List<T>
    val mostPopular: List<T>
    fun getPopularInGenre(genre: String): List<T>
    fun getByBPM(bpm: String): List<T>
    fun initMixLists(listener: MixLoadingListener<T>)
}
