/*
 * Declares what a host app supplies: a subscription check, a promo screen, a subscription sync
 * whose callback reports premium status, its workouts and its program size. The distance unit is
 * miles unless an implementer overrides it.
 */
package com.cytelix.achievements.domain.interactors

import android.app.Activity
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.DistanceUnit

interface AchievementClient<T : Workout> {
    fun hasSubscription(): Boolean
    fun showPromoScreen(activity: Activity?, subscriptionRequestCode: Int)
    fun syncSubscription(completedListener: (isPremiumContent: Boolean) -> Unit)
    fun fetchAchievements(): List<T>
    fun getProgramSize(): Int
    fun getDistanceUnit(): DistanceUnit {
        return DistanceUnit.MILES
    }
}
