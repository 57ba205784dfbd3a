/*
 * Callback contract for reacting once a purchase flow has completed.
 */
package com.cytelix.achievements.presentation

import androidx.fragment.app.FragmentActivity

interface AchievementsInterceptor {
    fun onPurchaseFlowCompleted(sourceActivity: FragmentActivity)
}
