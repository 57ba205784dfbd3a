/*
 * Combines fetching, creating, removing and clearing into one repository type for workout type T.
 */
package com.cytelix.achievements.domain.interactors

import com.cytelix.achievements.domain.entities.Workout

interface AchievementRepository<T : Workout> : AchievementsFetcher<T>, AchievementCreator<T>,
    AchievementRemover<T>, Cleaner
