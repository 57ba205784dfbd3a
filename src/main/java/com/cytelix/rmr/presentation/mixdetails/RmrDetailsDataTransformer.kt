/*
 * Wraps the callback-based RmrDetailsQueries calls in RxJava Singles. getMixDetails runs a mix
 * lookup and a favorite check together and copies the favorite flag into the looked-up details.
 * addMixToFavorites and removeMixFromFavorites first fetch the Mix by id and only then pass it to
 * the favorites call, so a failed lookup ends the Single with that error. All methods share the
 * single queries instance held by this object.
 */
package com.cytelix.rmr.presentation.mixdetails

import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.domain.RmrDetailsQueries
import com.cytelix.rmr.domain.entities.MixDetails
import com.cytelix.rmr.ext.emitErrorOnActive
import com.cytelix.rmr.ext.emitSuccessOnActive
import io.reactivex.Single
import io.reactivex.functions.BiFunction

object RmrDetailsDataTransformer {
    /**
     * One queries instance shared by every call made through this object.
     */
    private val queries = RmrDetailsQueries()

    fun getMixDetails(id: Int): Single<MixDetails> {
        // zip subscribes to both sources and combines them only when both succeed. If either one
        // errors, the result errors and the other value is dropped.
        return Single.zip(
            getMix(id),
            checkIfFavorite(id),
            BiFunction { mix: MixDetails, isFavorite: Boolean ->
                mix.copy(isFavorite = isFavorite)
            }
        )
    }

    private fun getMix(mixId: Int): Single<MixDetails> {
        // Single.create adapts the listener. Each callback settles the Single through the emitter,
        // so only the first of onSuccess or onError counts.
        return Single.create { emitter ->
            queries.getMixDetails(mixId, object : RmrDetailsQueries.MixDetailsListener {
                override fun onSuccess(mix: Mix) {
                    // Maps Mix to MixDetails with isFavorite left at its default; getMixDetails
                    // fills it later. featuredArtists has one entry per track, so an artist on two
                    // tracks appears twice.
                    emitter.emitSuccessOnActive(
                        MixDetails(
                            id = mix.id,
                            title = mix.title,
                            art = mix.art,
                            bpm = mix.bpm,
                            description = mix.description,
                            genres = mix.genre.map { it },
                            featuredArtists = mix.trackListing.map { it.trackArtist }
                        )
                    )
                }

                override fun onError(error: Throwable) {
                    emitter.emitErrorOnActive(error)
                }
            })
        }
    }

    private fun checkIfFavorite(mixId: Int): Single<Boolean> {
        // The query runs synchronously when subscribed, on the subscribing thread. An exception
        // thrown here is turned by Single.create into an error signal.
        return Single.create { emitter ->
            emitter.emitSuccessOnActive(queries.checkIfFavorite(mixId))
        }
    }

    /**
     * Resolves the id to a Mix first because addToFavorites takes a Mix. Success always emits
     * true; failure is reported only as an error, never as false.
     */
    fun addMixToFavorites(mixId: Int): Single<Boolean> {
        return Single.create { emitter ->
            queries.getMixDetails(mixId, object : RmrDetailsQueries.MixDetailsListener {
                override fun onSuccess(mix: Mix) {
                    queries.addToFavorites(mix, object : RmrDetailsQueries.FavoritesListener {
                        override fun onSuccess() {
                            emitter.emitSuccessOnActive(true)
                        }

                        override fun onError(error: Throwable) {
                            emitter.emitErrorOnActive(error)
                        }

                    })
                }

                override fun onError(error: Throwable) {
                    emitter.emitErrorOnActive(error)
                }
            })
        }
    }

    /**
     * Same two-step shape as addMixToFavorites. The lookup must succeed before removeFromFavorites
     * is called.
     */
    fun removeMixFromFavorites(mixId: Int): Single<Boolean> {
        return Single.create { emitter ->
            queries.getMixDetails(mixId, object : RmrDetailsQueries.MixDetailsListener {
                override fun onSuccess(mix: Mix) {
                    queries.removeFromFavorites(mix, object : RmrDetailsQueries.FavoritesListener {
                        override fun onSuccess() {
                            emitter.emitSuccessOnActive(true)
                        }

                        override fun onError(error: Throwable) {
                            emitter.emitErrorOnActive(error)
                        }

                    })
                }

                override fun onError(error: Throwable) {
                    emitter.emitErrorOnActive(error)
                }
            })
        }
    }
}
