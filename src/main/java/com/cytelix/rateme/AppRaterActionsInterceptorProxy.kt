/*
 * Passes each rate or feedback trigger on to every registered interceptor, in the order they were
 * added, after logging it. All callers share the one list kept in this singleton.
 */
package com.cytelix.rateme

import timber.log.Timber

object AppRaterActionsInterceptorProxy : AppRaterActionsInterceptor {

    /**
     * Duplicates are kept, so an interceptor added twice is called twice; removing it drops only
     * the first match.
     */
    private val interceptors: MutableList<AppRaterActionsInterceptor> = mutableListOf()

    fun addInterceptor(interceptor: AppRaterActionsInterceptor) {
        interceptors.add(interceptor)
    }

    fun removeInterceptor(interceptor: AppRaterActionsInterceptor) {
        interceptors.remove(interceptor)
    }

    override fun onRateTriggered() {
        Timber.i("On Rate Triggered.")
        interceptors.forEach { it.onRateTriggered() }
    }

    override fun onFeedbackTriggered() {
        Timber.i("On Feedback Triggered.")
        interceptors.forEach { it.onFeedbackTriggered() }
    }

}
