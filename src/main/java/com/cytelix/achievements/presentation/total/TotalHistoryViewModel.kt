/*
 * Loads the full workout history for the app type set in the global config and exposes it newest
 * first, and deletes single workouts. The fetcher and remover are picked once, when the view model
 * is built, by matching on appSource.type, and are cast to use cases typed on Workout. Both calls
 * subscribe on the IO scheduler and hand their subscriptions to addDisposable. Results and fetch
 * errors reach observers only through postValue, because the callbacks run off the main thread.
 */
package com.cytelix.achievements.presentation.total

import androidx.lifecycle.MutableLiveData

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.UseCaseFactory
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.usecases.AchievementRemoverUseCase
import com.cytelix.achievements.domain.usecases.AchievementsFetcherUseCase
import com.cytelix.achievements.presentation.base.BaseViewModel

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class TotalHistoryViewModel : BaseViewModel() {

    /**
     * The when has no else branch, so it must name every AppType; adding a value to that enum
     * needs a branch here and in the remover below.
     */
    private val achievementsFetcherUseCase =
            when (Achievements.config.appSource.type) {
                AppType.RUNS -> UseCaseFactory.getRunsAchievementFetcherUseCase() as AchievementsFetcherUseCase<Workout>
                AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementsFetcher() as AchievementsFetcherUseCase<Workout>
                AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementsFetcher() as AchievementsFetcherUseCase<Workout>
                AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementsFetcher() as AchievementsFetcherUseCase<Workout>
            }

    private val achievementRemoverUseCase =
        when (Achievements.config.appSource.type) {
            AppType.RUNS -> UseCaseFactory.getRunsAchievementRemover() as AchievementRemoverUseCase<Workout>
            AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementRemover() as AchievementRemoverUseCase<Workout>
            AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementRemover() as AchievementRemoverUseCase<Workout>
            AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementRemover() as AchievementRemoverUseCase<Workout>
        }

    val totalHistoryLiveData = MutableLiveData<List<Workout>>()

    /**
     * Each call opens a new subscription, so calling it again re-fetches and posts a fresh list.
     */
    fun getTotalHistory() {
        achievementsFetcherUseCase.fetchTotalAchievements()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { list ->
                            Timber.i("Total history fetched successfully.")
                            // Null entries are dropped and the rest are ordered by
                            // completedDateMillis, largest first; for example, times 100, 300 and
                            // 200 come out as 300, 200, 100.
                            val result = list
                                .filterNotNull()
                                .sortedByDescending { it.completedDateMillis }
                            totalHistoryLiveData.postValue(result)
                        },
                        { throwable ->
                            _error.postValue(throwable)
                            Timber.i("Error occurred while trying to fetch total history! Exception: $throwable")
                        }
                ).let(::addDisposable)
    }

    /**
     * A successful delete does not update totalHistoryLiveData, so the list only changes after
     * getTotalHistory runs again. Failures here are only logged and never posted to _error.
     */
    fun deleteAchievement(workout: Workout) {
        achievementRemoverUseCase.removeAchievement(workout)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Timber.i("Delete successfully for workout with id: ${workout.id}.")
                },
                { throwable ->
                    Timber.e("Error occurred while trying to delete workout with id: ${workout.id}!. Exception: $throwable")
                }
            )
            .let(::addDisposable)

    }
}
