/*
 * Emits an error or a success on a Single emitter only while it is not disposed, and logs each
 * check; a null argument emits nothing.
 */
package com.cytelix.rmr.ext

import io.reactivex.SingleEmitter
import timber.log.Timber

internal fun <T : Any> SingleEmitter<T>.emitErrorOnActive(throwable: Throwable?) {
    Timber.i("RMR: isDisposed: ${this.isDisposed} for $this")
    if (!this.isDisposed) {
        Timber.i("RMR: emit error for $this")
        throwable?.let { this.onError(it) }
    }
}

internal fun <T : Any> SingleEmitter<T>.emitSuccessOnActive(value: T?) {
    Timber.i("RMR: isDisposed: ${this.isDisposed} for $this")
    if (!this.isDisposed) {
        Timber.i("RMR: emit success for $this")
        value?.let { this.onSuccess(it) }
    }
}
