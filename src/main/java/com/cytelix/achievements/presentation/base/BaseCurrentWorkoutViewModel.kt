/*
 * Base view model for screens that show the current app's workout achievements. At construction it
 * reads the configured app type once and picks a matching fetcher and remover, which subclasses
 * reach through protected getters. The fetch, delete and program-size requests each run on the io
 * scheduler. Each reports through an abstract callback or a lambda and hands its subscription to
 * addDisposable. The date helpers turn epoch milliseconds into display strings.
 */
package com.cytelix.achievements.presentation.base

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.UseCaseFactory
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.usecases.AchievementRemoverUseCase
import com.cytelix.achievements.domain.usecases.AchievementsFetcherUseCase
import com.cytelix.achievements.ext.emitSuccessOnActive

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import timber.log.Timber

/**
 * Subclasses must pick a T that matches the workout type of the configured app. The casts below
 * are unchecked under erasure, so a mismatch only fails later, when an element is used as T.
 */
abstract class BaseCurrentWorkoutViewModel<T : Workout>(
) : BaseViewModel() {

    // region Properties
    private val achievementsFetcherUseCase: AchievementsFetcherUseCase<T> = when (Achievements.config.appSource.type) {
        // The when has no else, so it has to cover every AppType. Adding a type means adding a
        // branch here and in the remover below.
        AppType.RUNS -> UseCaseFactory.getRunsAchievementFetcherUseCase()
        AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementsFetcher()
        AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementsFetcher()
        AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementsFetcher()
    } as AchievementsFetcherUseCase<T>
    private val achievementRemoverUseCase: AchievementRemoverUseCase<T> = when (Achievements.config.appSource.type) {
        AppType.RUNS -> UseCaseFactory.getRunsAchievementRemover()
        AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementRemover()
        AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementRemover()
        AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementRemover()
    } as AchievementRemoverUseCase<T>
    // endregion

    // region Use case getters
    protected fun getAchievementsFetcherUseCase(): AchievementsFetcherUseCase<T> = achievementsFetcherUseCase

    protected fun getAchievementRemoverUseCase(): AchievementRemoverUseCase<T> = achievementRemoverUseCase
    // endregion

    // region Get date helpers
    protected fun getMonth(time: Long): String = SimpleDateFormat(
        "MMMM",
        Locale.getDefault()
    ).run {
        // Example: a time in March formats as the full month name in the device locale, such as
        // "March" in English. The device time zone decides the month near its boundaries.
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        return@run format(calendar.time)
    }

    /**
     * Example: time 0 gives "1970" in UTC but "1969" in zones west of UTC, because Calendar uses
     * the default time zone.
     */
    protected fun getYear(time: Long): String = Calendar.getInstance().apply {
        timeInMillis = time
    }.get(Calendar.YEAR).toString()
    // endregion

    // region Abstract events/callbacks
    abstract fun onAchievementsForCurrentAppFetched(list: List<T>)

    abstract fun onAchievementDeleted(workout: T)
    // endregion

    // region Fetch achievements
    /**
     * Get the achievements for the current app set inside the config object
     */
    open fun getAchievementsForCurrentApp() {
        // No observeOn is applied, so the success callback runs on an io thread. _error uses
        // postValue because it is called off the main thread.
        achievementsFetcherUseCase.fetchAchievementsForCurrentApp(Achievements.config.appSource)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { achievements ->
                    Timber.i("Achievements for current app fetched successfully.")
                    onAchievementsForCurrentAppFetched(achievements)
                },
                { throwable ->
                    _error.postValue(throwable)
                    Timber.e("Error occurred while trying to fetch achievements for current app! Exception: $throwable")
                }
            ).let { addDisposable(it) }
    }
    // endregion

    // region Remove achievement
    /**
     * Remove an achievement
     * @param workout The achievement being deleted
     */
    open fun deleteAchievement(workout: T) {
        // The callback fires only when the remover reports true. A false result or an error
        // changes nothing except the log.
        achievementRemoverUseCase.removeAchievement(workout)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { removed ->
                    if (removed) onAchievementDeleted(workout)
                },
                { throwable ->
                    Timber.e("Error occurred while trying to delete workout with id: ${workout.id}! Exception: $throwable")
                }
            ).let { addDisposable(it) }
    }
    // endregion

    // region Get program size
    /**
     * @param programSizeReceived Lambda of the program size received as an Int
     */
    fun getProgramSize(programSizeReceived: (Int) -> Unit) {
        // Unlike the other requests, this one observes on the main thread, so the lambda may touch
        // views directly.
        Single
            .create<Int> { it.emitSuccessOnActive(Achievements.achievementClient.getProgramSize()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { programSize ->
                    Timber.i("Program size received: $programSize")
                    programSizeReceived(programSize)
                },
                { throwable ->
                    Timber.i("Error occurred while trying to get the program size! Exception: $throwable")
                    // Any failure reports 0, so callers cannot tell a failed lookup from an empty
                    // program.
                    programSizeReceived(0)
                }
            ).let { addDisposable(it) }
    }
    // endregion

    // region Get workouts completed
    /**
     * Get the total amount of achievement items inside the [list]
     * @param list The achievements we will use to get the total amount of items from
     */
    open fun getWorkoutsCompleted(list: List<T>) = list.size

    // endregion
}
