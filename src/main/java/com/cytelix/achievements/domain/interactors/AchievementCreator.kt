/*
 * Saves achievements from one workout or from a list, reporting a Boolean result through an RxJava
 * Single.
 */
package com.cytelix.achievements.domain.interactors

import com.cytelix.achievements.domain.entities.Workout
import io.reactivex.Single

interface AchievementCreator<T : Workout> {
    fun createNewAchievement(workout: T): Single<Boolean>
    fun createAchievements(list: List<T>): Single<Boolean>
}
