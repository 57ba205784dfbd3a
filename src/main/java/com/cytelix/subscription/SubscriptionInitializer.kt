/*
 * Runs library setup once and reports readiness. If the manager already says it is initialized,
 * the callback is posted to the main thread right away. Otherwise the subclass supplies a context
 * and config, the manager is initialized with them, and an IO coroutine waits two seconds before
 * calling back on the Main dispatcher.
 */
package com.cytelix.subscription

import android.content.Context

import com.cytelix.subscription.core.postOnMainThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

abstract class SubscriptionInitializer {
    fun init(onInitReady: (() -> Unit)? = null) {
        runWithInitCheck { onInitReady?.invoke() }
    }

    open fun runWithInitCheck(onInitReady: () -> Unit) {
        if (SubscriptionManager.isSubscriptionInitialized()) {
            postOnMainThread { onInitReady() }
            return
        }

        Timber.i("Start to init subscription library...")
        // Nothing happens until the subclass invokes this lambda, so the subclass controls when
        // setup starts.
        provideSubscriptionConfig { context, config ->
            SubscriptionManager.init(
                context = context,
                config = config
            )

            CoroutineScope(Dispatchers.IO).launch {
                // wait 2 seconds before reporting the library as initiated
                delay(2000L)
                Timber.i("Subscription library initiated.")
                withContext(Dispatchers.Main) { onInitReady() }
            }
        }
    }

    /**
     * Implementations must call the lambda for init to run and for onInitReady to fire.
     */
    protected abstract fun provideSubscriptionConfig(onInitReady: (Context, SubscriptionConfig) -> Unit)
}
