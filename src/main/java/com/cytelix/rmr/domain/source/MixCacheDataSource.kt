/*
 * Holds cached most-popular and all-mix lists through paired get and save calls.
 */
package com.cytelix.rmr.domain.source

interface MixCacheDataSource<T> {
    fun getMostPopular(): List<T>

    fun saveMostPopular(mostPopularList: List<T>)

    fun getAllMixes(): List<T>

    fun saveAllMixes(allMixesList: List<T>)
}
