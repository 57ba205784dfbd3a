/*
 * Fetches mixes remotely; most-popular reports through a listener, the rest return lists directly.
 */
package com.cytelix.rmr.domain.source

import com.cytelix.rmr.domain.MixLoadingListener

interface MixRemoteDataSource<T> {
    fun getMostPopular(listener: MixLoadingListener<T>)

    fun getAllMixes(): List<T>

    fun getFavorites(): List<T>
}
