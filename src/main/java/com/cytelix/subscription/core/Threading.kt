/*
 * Launches fire-and-forget blocks in a new, unowned coroutine scope, either on the main dispatcher
 * or on a chosen one that defaults to IO.
 */
package com.cytelix.subscription.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun postOnMainThread(block: () -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        block()
    }
}

internal fun doAsync(dispatcher: CoroutineDispatcher = Dispatchers.IO, block: () -> Unit) {
    CoroutineScope(dispatcher).launch {
        block()
    }
}
