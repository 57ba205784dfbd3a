/*
 * Loads mixes through the wrapper held by the initializer provider. All mixes come from a query
 * fetched once at construction, favorites come straight from the wrapper, and the most popular
 * mixes take two callback steps: first the ids, then each mix by id. The per-id callbacks are
 * turned into suspending calls and run together on the IO dispatcher. The getMixJob field is
 * shared between calls, so starting a new popular load cancels one that is still running.
 */
package com.cytelix.rmr.data.source

import com.quamevio.sdk.RockerQuery
import com.quamevio.sdk.api.RockerCallback
import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.api.internal.CytelixMusicInitializerProvider
import com.cytelix.rmr.data.RmrWrapper
import com.cytelix.rmr.domain.MixLoadingListener
import com.cytelix.rmr.domain.source.MixRemoteDataSource
import com.cytelix.rmr.ext.safeContinue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class MixRmrDataSource: MixRemoteDataSource<Mix> {

    /**
     * This is resolved once, when the object is built, so a wrapper that was null at that moment
     * leaves getAllMixes returning an empty list for the life of this object.
     */
    private val allMixQuery: RockerQuery? = CytelixMusicInitializerProvider.rmrWrapper?.getAllMixQuery()
    private var getMixJob: Job? = null

    /**
     * The query result is returned on the caller's thread, with no coroutine or callback involved.
     */
    override fun getAllMixes(): List<Mix> {
        return allMixQuery?.execute() ?: emptyList()
    }

    override fun getFavorites(): List<Mix> {
        return CytelixMusicInitializerProvider.rmrWrapper?.getUserFavorites() ?: emptyList()
    }

    override fun getMostPopular(listener: MixLoadingListener<Mix>) {
        // The wrapper is read once into a local, so the id callback and the per-id fetches all use
        // the same instance.
        val rmrWrapper = CytelixMusicInitializerProvider.rmrWrapper
        if (rmrWrapper != null) {
            rmrWrapper.getAllMixIds(object : RockerCallback<IntArray> {
                override fun onSuccess(idList: IntArray?) {
                    if (idList != null) {
                        getMixesByIds(rmrWrapper, idList, object : MixLoadingListener<Mix> {
                            override fun onSuccess(result: List<Mix>) {
                                listener.onSuccess(result)
                            }

                            override fun onError(throwable: Throwable) {
                                listener.onError(throwable)
                            }
                        })
                    }
                }

                // A failure to fetch the ids is logged and passed to the listener.
                override fun onError(throwable: Throwable?) {
                    Timber.e(throwable)
                    listener.onError(throwable ?: IllegalStateException("Failed to load mix ids"))
                }
            })
            // Returning here keeps the not-initialized error from being sent; from this point on,
            // the listener hears back only through the callbacks.
            return
        }
        listener.onError(IllegalStateException("Rocker is not initialized"))
    }

    // Cancels a still running load, then fetches all mixes in parallel.
    private fun getMixesByIds(
        rmrWrapper: RmrWrapper, idList: IntArray, listener: MixLoadingListener<Mix>
    ) {
        if (getMixJob?.isActive == true) getMixJob?.cancel()
        // The job is stored so that the next call can cancel it.
        getMixJob = CoroutineScope(Dispatchers.IO).launch {
            // Each id gets its own async child, so all fetches run at once. The list keeps the
            // order of the ids, and the listener is called on the IO thread. If any fetch throws,
            // the listener gets onError instead of onSuccess.
            val mixes = try {
                coroutineScope { idList.map { async { getMix(rmrWrapper, it) } }.awaitAll() }
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation end the job quietly: a cancelled load's listener
                // gets neither onError nor onSuccess.
                throw e
            } catch (e: Exception) {
                listener.onError(e)
                return@launch
            }
            listener.onSuccess(mixes)
        }
    }

    /**
     * Suspends until the wrapper calls back for this id, then resumes with the mix or its error
     * through safeContinue.
     */
    private suspend fun getMix(rmrWrapper: RmrWrapper, id: Int): Mix =
        suspendCancellableCoroutine {
            rmrWrapper.getMix(id, object : RockerCallback<Mix> {
                override fun onSuccess(mix: Mix) {
                    it.safeContinue { continuation -> continuation.resume(mix) }
                }

                override fun onError(throwable: Throwable?) {
                    throwable?.run { it.safeContinue { continuation -> continuation.resumeWithException(this) } }
                }
            })
        }
}
