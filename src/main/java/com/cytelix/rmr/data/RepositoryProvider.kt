/*
 * Builds the app's mix selection repository on first access by pairing an in-memory cache source
 * with a remote source and handing both to RmrMixSelectionRepository.getInstance.
 */
package com.cytelix.rmr.data

import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.data.repositories.RmrMixSelectionRepository
import com.cytelix.rmr.data.source.MixMemoryDataSource
import com.cytelix.rmr.data.source.MixRmrDataSource
import com.cytelix.rmr.domain.mixselection.MixSelectionRepository
import com.cytelix.rmr.domain.source.MixCacheDataSource
import com.cytelix.rmr.domain.source.MixRemoteDataSource

object RepositoryProvider {

    /**
     * Kotlin's lazy defers this wiring until the property is first read and, in its default
     * synchronized mode, runs it only once even if several threads read it at the same time.
     */
    val mixSelectionRepository by lazy {
        provideMixRepository(
            cacheDataSource = provideMixCacheDataSource(),
            rmrDataSource = provideMixRmrDataSource()
        )
    }

    private fun provideMixRepository(
        cacheDataSource: MixCacheDataSource<Mix>,
        rmrDataSource: MixRemoteDataSource<Mix>
    ): MixSelectionRepository<Mix> {
        return RmrMixSelectionRepository.getInstance(
            cacheDataSource = cacheDataSource,
            rmrDataSource = rmrDataSource
        )
    }

    private fun provideMixCacheDataSource(): MixCacheDataSource<Mix> {
        return MixMemoryDataSource()
    }

    private fun provideMixRmrDataSource(): MixRemoteDataSource<Mix> {
        return MixRmrDataSource()
    }
}
