/*
 * Supplies the achievements repository for an app type; every AppType branch returns a new
 * FirestoreAchievementsRepository cast to the caller's requested type.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.data.FirestoreAchievementsRepository
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.AchievementRepository

internal object RepositoryFactory {
    /**
     * Get the achievements repository for each app.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <T : Workout, reified R : AchievementRepository<T>> getAchievementRepository(appType: AppType) : R = when (appType) {
        AppType.RUNS -> FirestoreAchievementsRepository<T>() as R
        AppType.CHALLENGE -> FirestoreAchievementsRepository<T>() as R
        AppType.SEVEN_MINUTES -> FirestoreAchievementsRepository<T>() as R
        AppType.RUNSPACE -> FirestoreAchievementsRepository<T>() as R
    }
}
