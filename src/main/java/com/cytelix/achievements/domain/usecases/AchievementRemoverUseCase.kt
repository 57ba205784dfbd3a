/*
 * Hands each removal call straight to the wrapped AchievementRemover unchanged. The class is open
 * and implements the same interface, so it can replace a remover anywhere one is expected.
 */
package com.cytelix.achievements.domain.usecases

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.AchievementRemover

open class AchievementRemoverUseCase<T : Workout>(private val repository: AchievementRemover<T>) :
    AchievementRemover<T> {
    override fun removeAchievement(workout: T) = repository.removeAchievement(workout)
    override fun removeAllAchievementsForCurrentApp() =
        repository.removeAllAchievementsForCurrentApp()
}
