/*
 * Hands each creation call straight to the wrapped AchievementCreator unchanged. The class is open
 * and implements the same interface, so it can stand wherever a creator is expected.
 */
package com.cytelix.achievements.domain.usecases

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.AchievementCreator

open class AchievementCreatorUseCase<T : Workout>(private val repository: AchievementCreator<T>) :
    AchievementCreator<T> {
    override fun createNewAchievement(workout: T) = repository.createNewAchievement(workout)
    override fun createAchievements(list: List<T>) = repository.createAchievements(list)
}
