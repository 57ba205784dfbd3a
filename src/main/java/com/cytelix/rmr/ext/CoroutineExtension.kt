/*
 * Runs the block only while the continuation is still active, not cancelled and not completed.
 */
package com.cytelix.rmr.ext

import kotlinx.coroutines.CancellableContinuation

internal fun <T : Any> CancellableContinuation<T>.safeContinue(block: (CancellableContinuation<T>) -> Unit) {
    if (!isActive || isCancelled || isCompleted) return
    block.invoke(this)
}
