/*
 * Wraps the callback-based mix lookup on the shared rmrWrapper in an RxJava Single that emits the
 * found Mix or the lookup's error.
 */
package com.cytelix.rmr.data.repositories

import com.quamevio.sdk.api.RockerCallback
import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.api.internal.CytelixMusicInitializerProvider
import com.cytelix.rmr.ext.emitErrorOnActive
import com.cytelix.rmr.ext.emitSuccessOnActive
import io.reactivex.Single

class MixPlayerRepository {

    fun getMixById(mixId: Int): Single<Mix> {
        return Single.create { emitter ->
            val rmrWrapper = CytelixMusicInitializerProvider.rmrWrapper
            if (rmrWrapper != null) {
                rmrWrapper.getMix(mixId, object : RockerCallback<Mix> {

                    override fun onSuccess(`object`: Mix?) {
                        // A null result emits nothing, so the Single then neither succeeds nor
                        // fails.
                        `object`?.let { emitter.emitSuccessOnActive(it) }
                    }

                    override fun onError(throwable: Throwable) {
                        emitter.emitErrorOnActive(throwable)
                    }
                })
            } else {
                // With no wrapper available, the lookup is never attempted and the Single fails
                // straight away.
                emitter.emitErrorOnActive(IllegalStateException("Rocker is not initialized"))
            }
        }
    }
}
