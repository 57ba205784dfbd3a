/*
 * Extension functions that pass a value or error to an RxJava Single or Observable emitter only
 * while it is not disposed, logging the disposed state first.
 */
package com.cytelix.achievements.ext

import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter
import timber.log.Timber

fun <T> SingleEmitter<T>.emitSuccessOnActive(value: T?) {
    Timber.i("Achievements: isDisposed: ${this.isDisposed} for ${this}")
    if (!this.isDisposed) {
        Timber.i("Achievements: emit success value for ${this}")
        // A null value emits nothing, so the Single gets no terminal event and its subscriber
        // keeps waiting.
        value?.let { this.onSuccess(it) }
    }
}

fun <T> SingleEmitter<T>.emitErrorOnActive(ex: Exception?) {
    Timber.i("Achievements: isDisposed: ${this.isDisposed} for ${this}")
    if (!this.isDisposed) {
        Timber.i("Achievements: emit error value for ${this}")
        // Without the isDisposed check, an error sent after disposal would go to RxJava's global
        // error handler.
        ex?.let { this.onError(it) }
    }
}

fun <T> ObservableEmitter<T>.emitNextOnActive(value: T?) {
    Timber.i("Achievements: isDisposed: ${this.isDisposed} for ${this}")
    if (!this.isDisposed) {
        Timber.i("Achievements: emit error value for ${this}")
        // A null value is skipped, and onNext never completes the stream.
        value?.let { this.onNext(it) }
    }
}

fun <T> ObservableEmitter<T>.emitErrorOnActive(ex: Exception?) {
    Timber.i("Achievements: isDisposed: ${this.isDisposed} for ${this}")
    if (!this.isDisposed) {
        Timber.i("Achievements: emit error value for ${this}")
        ex?.let { this.onError(it) }
    }
}
