/*
 * Wraps a fetcher so both streams it returns pass through the rest day filter. The repository's
 * Observable is obtained first, and then every emitted list is mapped to one without rest days.
 */
package com.cytelix.achievements.domain.usecases

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.AchievementsFetcher

open class AchievementsFetcherUseCase<T : Workout>(
    private val repository: AchievementsFetcher<T>,
    private val filterUseCase: AchievementsRestDayFilterUseCase<T>
) : AchievementsFetcher<T> {

    /**
     * Total achievements are typed as plain Workout, so the filter decides per item from its
     * source and runtime class.
     */
    override fun fetchTotalAchievements() =
        filterUseCase.filterOutRestDaysFromTotalAchievements(repository.fetchTotalAchievements())

    override fun fetchAchievementsForCurrentApp(source: AppSource) =
        filterUseCase.filterOutRestDaysFromAppAchievements(
            repository.fetchAchievementsForCurrentApp(
                source
            )
        )
}
