/*
 * Removes one workout's achievement or all of the current app's, each reporting a Boolean through
 * a Single.
 */
package com.cytelix.achievements.domain.interactors

import com.cytelix.achievements.domain.entities.Workout
import io.reactivex.Single

interface AchievementRemover<T : Workout> {
    fun removeAchievement(workout: T): Single<Boolean>
    fun removeAllAchievementsForCurrentApp(): Single<Boolean>
}
