/*
 * Singleton that forwards each purchase-flow completion to every registered interceptor, in the
 * order they were added.
 */
package com.cytelix.achievements.presentation

import androidx.fragment.app.FragmentActivity

object AchievementsInterceptorProxy: AchievementsInterceptor {

    /**
     * Duplicates are kept, so an interceptor added twice is called twice, and removeInterceptor
     * drops only the first match.
     */
    private val interceptors = mutableListOf<AchievementsInterceptor>()

    fun addInterceptor(interceptor: AchievementsInterceptor) {
        interceptors.add(interceptor)
    }

    fun removeInterceptor(interceptor: AchievementsInterceptor) {
        interceptors.remove(interceptor)
    }

    override fun onPurchaseFlowCompleted(sourceActivity: FragmentActivity) {
        interceptors.forEach {
            it.onPurchaseFlowCompleted(sourceActivity)
        }
    }
}
