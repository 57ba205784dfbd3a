package com.cytelix.runspace.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * The receiver of a doAsync block; uiThread hands work from it back to the main thread.
 */
class AsyncContext<T>

private val executor = Executors.newCachedThreadPool()

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs the task on a background thread.
 */
fun <T> T.doAsync(task: AsyncContext<T>.() -> Unit) {
    val context = AsyncContext<T>()
    executor.execute { context.task() }
}

/**
 * Runs f on the main thread: at once when already there, else posted to it.
 */
fun <T> AsyncContext<T>.uiThread(f: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else mainHandler.post { f() }
}
