/*
 * Creates an achievement from a finished workout through a creator use case chosen once by the
 * configured app type. The work runs on the IO scheduler, and success or failure is logged and
 * passed to an optional listener on the Android main thread. Each subscription is held in a
 * composite that AchievementsCleaner can dispose. After that, pending results reach no listener.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AchievementsListener
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.Cleaner
import com.cytelix.achievements.domain.usecases.AchievementCreatorUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

internal object AchievementCreator : Cleaner {

    @Suppress("UNCHECKED_CAST")
    private val achievementCreatorUseCase: AchievementCreatorUseCase<Workout> = when (Achievements.config.appSource.type) {
        AppType.RUNS -> UseCaseFactory.getRunsAchievementCreatorUseCase() as AchievementCreatorUseCase<Workout>
        AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementCreatorUseCase() as AchievementCreatorUseCase<Workout>
        AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementCreatorUseCase() as AchievementCreatorUseCase<Workout>
        AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementCreatorUseCase() as AchievementCreatorUseCase<Workout>
    }

    private var subscriptions: CompositeDisposable? = null

    init {
        AchievementsCleaner.addCleaner(this)
    }

    /**
     * If listener is null, the outcome is only logged.
     */
    fun <T : Workout> createAchievement(workout: T, listener: AchievementsListener<Boolean, Throwable>? = null) {
        val subscription = achievementCreatorUseCase.createNewAchievement(workout)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.i("Achievement created successfully: $it")
                    listener?.onSuccess(it)
                },
                {
                    Timber.i("Failed to create Achievement! Exception: $it")
                    listener?.onFailure(it)
                })

        // Keeping the subscription lets clear() cancel it; once it is cancelled, neither callback
        // fires.
        addDisposable(subscription)
    }

    override fun clear() {
        subscriptions?.dispose()
        subscriptions = null
    }

    private fun addDisposable(disposable: Disposable) {
        // The composite is rebuilt after clear() because adding to a disposed CompositeDisposable
        // would dispose the new subscription immediately.
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions?.add(disposable)
    }


}
