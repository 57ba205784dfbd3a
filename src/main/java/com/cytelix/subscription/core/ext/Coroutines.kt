/*
 * Helpers that skip resuming a finished continuation, run a block once and then cancel its scope,
 * and run suspend blocks that log and forward ordinary exceptions but rethrow cancellation.
 */
package com.cytelix.subscription.core.ext

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

// Runs the block only while the continuation can still be resumed.
internal fun <T> CancellableContinuation<T>.safeContinue(block: (CancellableContinuation<T>) -> Unit) {
    Timber.i("Subscription - isActive: $isActive, isCancelled: $isCancelled, isCompleted: $isCompleted")

    // A continuation that was cancelled or already resumed is no longer active, so the block is
    // skipped rather than resuming it twice.
    if (!isActive || isCancelled || isCompleted) return

    block.invoke(this)
}

internal fun CoroutineScope.emitAndCancel(block: () -> Unit) {
    Timber.i("Subscription - Coroutine active status: $isActive for $this")
    // Throws if this scope was already cancelled, so a later call on the same scope never reruns
    // the block.
    ensureActive()
    block()
    Timber.i("Subscription - Canceling the coroutine $this")
    cancel()
}

internal suspend fun tryAndCatch(
    block: suspend () -> Unit,
    function: ((Exception) -> Unit)? = null
) {
    try {
        block()
    } catch (e: Exception) {
        // Rethrowing lets coroutine cancellation propagate instead of being logged and handled as
        // an error.
        if (e is CancellationException) throw e
        Timber.e("Subscription - Error occurred: $e")
        function?.invoke(e)
    }
}

internal fun launchWithErrorHandling(
    block: suspend CoroutineScope.() -> Unit,
    function: ((Exception) -> Unit)? = null
) {
    CoroutineScope(Dispatchers.Main).launch{
        tryAndCatch(
            block = {
                block()
            },
            function = function
        )
    }
}
