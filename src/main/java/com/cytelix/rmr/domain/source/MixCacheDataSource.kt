package com.cytelix.rmr.domain.source

/**
 * The getters return null, not an empty list, when nothing is held.
 */
interface MixCacheDataSource<T> {
    fun getMostPopular(): List<T>?

    fun saveMostPopular(mostPopularList: List<T>)

    fun getAllMixes(): List<T>?

    fun saveAllMixes(allMixesList: List<T>)
}
