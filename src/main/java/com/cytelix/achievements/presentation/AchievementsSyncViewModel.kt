/*
 * Resets the current app's achievements and reports progress through LiveData. The remover use
 * case is picked once, by app type, when the view model is built. syncAchievements posts STARTED,
 * runs the removal off the main thread, asks the achievement client to reset on success, and then
 * posts DONE. Its subscription is handed to the base class through addDisposable.
 */
package com.cytelix.achievements.presentation

import androidx.lifecycle.MutableLiveData

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.UseCaseFactory
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.usecases.AchievementRemoverUseCase
import com.cytelix.achievements.presentation.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Removes all achievements for the current app and resets them at the achievement client.
 */
class AchievementsSyncViewModel : BaseViewModel() {

    enum class AchievementsSyncState {
        STARTED,
        DONE
    }

    /**
     * The when covers every AppType, so each app source gets its own remover, cast to the common
     * Workout type.
     */
    private val achievementRemoverUseCase: AchievementRemoverUseCase<Workout> =
        when (Achievements.config.appSource.type) {
            AppType.RUNS -> UseCaseFactory.getRunsAchievementRemover() as AchievementRemoverUseCase<Workout>
            AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementRemover() as AchievementRemoverUseCase<Workout>
            AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementRemover() as AchievementRemoverUseCase<Workout>
            AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementRemover() as AchievementRemoverUseCase<Workout>
        }

    /**
     * DONE is posted after both success and failure, so observers only learn that the sync ended,
     * not how.
     */
    val achievementsSyncStateLiveData: MutableLiveData<AchievementsSyncState> = MutableLiveData()

    /**
     * Synchronization of achievements is including two main parts:
     * - removing all achievements for current app.
     * - resetting achievements at the achievement client.
     */
    fun syncAchievements() {
        // STARTED is posted before subscribing, so observers see it before any result.
        achievementsSyncStateLiveData.postValue(AchievementsSyncState.STARTED)

        // The removal runs on the io scheduler, and both callbacks run on the main thread.
        val disposable = achievementRemoverUseCase.removeAllAchievementsForCurrentApp()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.i("All achievements for current app are removed successfully.")
                    // On success, DONE waits for the reset callback, so if that callback never
                    // fires, the state stays STARTED.
                    Achievements.achievementClient.resetAchievements {
                        Timber.i("All achievements for current app are reset successfully.")
                        achievementsSyncStateLiveData.postValue(AchievementsSyncState.DONE)
                    }
                },
                {
                    // On the error path the client reset is skipped entirely.
                    Timber.i("Error occurred while trying to remove & reset achievements for current app!. Exception: $it")
                    achievementsSyncStateLiveData.postValue(AchievementsSyncState.DONE)
                })

        addDisposable(disposable)
    }
}
