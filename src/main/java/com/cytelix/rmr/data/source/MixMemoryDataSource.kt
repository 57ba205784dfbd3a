/*
 * Keeps both mix lists in process memory. Saves append to the lists rather than replacing them,
 * and the getters return the backing lists themselves, so later saves also show up in lists that
 * were handed out earlier.
 */
package com.cytelix.rmr.data.source

import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.domain.source.MixCacheDataSource

class MixMemoryDataSource : MixCacheDataSource<Mix> {

    private val allMixList: MutableList<Mix> = ArrayList()
    private val mostPopular: MutableList<Mix> = ArrayList()

    override fun saveAllMixes(allMixesList: List<Mix>) {
        allMixList.addAll(allMixesList)
    }

    override fun saveMostPopular(mostPopularList: List<Mix>) {
        mostPopular.addAll(mostPopularList)
    }

    override fun getAllMixes(): List<Mix> = allMixList

    override fun getMostPopular(): List<Mix> = mostPopular
}
