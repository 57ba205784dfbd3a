/*
 * Wraps the Rocker SDK so callers can query mixes, change favorites and control playback without
 * handling its setup. Every call goes through getRocker, which on first use takes
 * Rocker.getInstance and runs setup with a context from provideContext. After that, the same
 * instance is reused. Favorite changes also need an active user; when there is none, the SDK is
 * not called and the callback never fires.
 */
package com.cytelix.rmr.data

import android.content.Context
import com.quamevio.sdk.Rocker
import com.quamevio.sdk.RockerQuery
import com.quamevio.sdk.api.RockerCallback
import com.quamevio.sdk.models.Mix
import okhttp3.ResponseBody

/**
 * The context is requested from provideContext each time it is needed, so the wrapper never keeps
 * a Context itself.
 */
class RmrWrapper(val provideContext: () -> Context) {

    /**
     * Null until the first call; initRocker sets it and nothing clears it, not even stop.
     */
    private var rocker: Rocker? = null

    fun getAllMixQuery(): RockerQuery {
        return RockerQuery.Builder(provideContext(), "mixes").build()
    }

    fun getMix(id: Int, rockerCallback: RockerCallback<Mix>) {
        getRocker()?.getMix(id, rockerCallback)
    }

    fun getAllMixIds(rockerCallback: RockerCallback<IntArray>) {
        getRocker()?.getAllMixIds("weekly_plays",rockerCallback)
    }

    fun getUserFavorites(): List<Mix> {
        // Falls back to an empty list when the SDK reports no favorites.
        return getRocker()?.userFavorites ?: emptyList()
    }

    fun addMixToFavorites(mixId: Int, rockerCallback: RockerCallback<ResponseBody>) {
        getActiveUserId()?.let { userId ->
            getRocker()?.addMixToFavorites(userId, mixId, rockerCallback)
        }
    }

    fun removeMixFromFavorites(mixId: Int, rockerCallback: RockerCallback<ResponseBody>) {
        getActiveUserId()?.let { userId ->
            getRocker()?.removeMixFromFavorites(userId, mixId, rockerCallback)
        }
    }

    fun loadMix(mix: Mix) {
        getRocker()?.loadMix(mix)
    }

    fun play() {
        getRocker()?.play()
    }

    fun skip() {
        getRocker()?.skip()
    }

    fun pause() {
        getRocker()?.pause()
    }

    /**
     * stop also kills the SDK service, but the instance stays in rocker, so later calls reuse it
     * without running setup again.
     */
    fun stop() {
        getRocker()?.let { rocker ->
            rocker.stop()
            rocker.killService()
        }
    }

    private fun getRocker(): Rocker? {
        runWithInitCheck()
        if (isRockerInitialised()) {
            return rocker
        }
        return null
    }

    private fun runWithInitCheck() {
        if (isRockerInitialised()) {
            return
        } else {
            initRocker()
        }
    }

    private fun initRocker() {
        rocker = Rocker.getInstance()
        rocker!!.setup(provideContext())
    }

    private fun isRockerInitialised(): Boolean {
        return rocker != null
    }

    /**
     * Null when the SDK has no active user.
     */
    private fun getActiveUserId(): Int? {
        return getRocker()?.activeUser?.userId
    }
}
