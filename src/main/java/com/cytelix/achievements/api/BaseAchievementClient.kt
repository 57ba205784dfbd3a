/*
 * Uploads local achievements that the remote store lacks. configure must run before any sync call
 * because achievementsUpdater is lateinit, and Achievements.init must run first too because the
 * creator and fetcher are chosen lazily from Achievements.config. A sync zips the local list with
 * the first remote emission and keeps the local entries that have no remote match. It passes them
 * to the type-specific creator and, on success, calls disableSync. Every subscription goes into
 * one CompositeDisposable, which clear disposes.
 */
package com.cytelix.achievements.api

import android.content.Context

import com.cytelix.achievements.data.AchievementsUpdater
import com.cytelix.achievements.data.AssetsAchievementRestDayFetcher
import com.cytelix.achievements.domain.FeatureChecker
import com.cytelix.achievements.domain.UseCaseFactory
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.interactors.AchievementClient
import com.cytelix.achievements.domain.interactors.AchievementsFetcher
import com.cytelix.achievements.domain.interactors.Cleaner
import com.cytelix.achievements.domain.usecases.AchievementCreatorUseCase
import com.cytelix.achievements.ext.emitSuccessOnActive

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

abstract class BaseAchievementClient<T : Workout> : AchievementClient<T>, Cleaner {

    private lateinit var achievementsUpdater: AchievementsUpdater

    private var subscriptions: CompositeDisposable? = null

    /**
     * Chosen once, on first use, by the app type. The unchecked cast relies on T belonging to that
     * type's workout family.
     */
    private val creator: AchievementCreatorUseCase<T> by lazy {
        when (Achievements.config.appSource.type) {
            AppType.RUNS -> UseCaseFactory.getRunsAchievementCreatorUseCase() as AchievementCreatorUseCase<T>
            AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementCreatorUseCase() as AchievementCreatorUseCase<T>
            AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementCreatorUseCase() as AchievementCreatorUseCase<T>
            AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementCreatorUseCase() as AchievementCreatorUseCase<T>
        }
    }

    private val fetcher: AchievementsFetcher<T> by lazy {
        when (Achievements.config.appSource.type) {
            AppType.RUNS -> UseCaseFactory.getRunsAchievementFetcherUseCase() as AchievementsFetcher<T>
            AppType.CHALLENGE -> UseCaseFactory.getChallengeAchievementsFetcher() as AchievementsFetcher<T>
            AppType.SEVEN_MINUTES -> UseCaseFactory.getSevenMinutesAchievementsFetcher() as AchievementsFetcher<T>
            AppType.RUNSPACE -> UseCaseFactory.getRunspaceAchievementsFetcher() as AchievementsFetcher<T>
        }
    }


    /**
     * enableSync and disableSync both do nothing while the initial-sync feature flag is off.
     */
    fun enableSync() {
        if (FeatureChecker.isInitialSyncEnabled) {
            achievementsUpdater.update()
        }
    }

    fun disableSync() {
        if (FeatureChecker.isInitialSyncEnabled) {
            achievementsUpdater.reset()
        }
    }

    /**
     * Returns true only when the feature flag is on and the updater's stamp is either
     * DEFAULT_VALUE or anything other than RESET_VALUE. A stamp of RESET_VALUE therefore turns
     * automatic sync off.
     */
    fun isSyncEnabled(): Boolean {
        val lastTimeUpdated = achievementsUpdater.lastTimeUpdated
        return (lastTimeUpdated == AchievementsUpdater.DEFAULT_VALUE
                || lastTimeUpdated != AchievementsUpdater.RESET_VALUE)
                && FeatureChecker.isInitialSyncEnabled
    }

    fun configure(context: Context) {
        // This guard makes configure idempotent: a later call with another context keeps the first
        // updater and does not initialize the rest-day fetcher again.
        if (!this::achievementsUpdater.isInitialized) {
            achievementsUpdater = AchievementsUpdater(context)
            AssetsAchievementRestDayFetcher.init(context)
        }
    }

    fun initiateSync(completedListener: (() -> Unit)? = null) {
        Timber.i("Starting to initiate achievements sync...")
        // When sync is disabled, completedListener is never called, so callers must not wait on it
        // in that case.
        if (this.isSyncEnabled()) {
            syncAchievements(completedListener)
        }
    }

    /**
     * Skips the isSyncEnabled check, so it re-runs the sync whenever the reset feature flag is on,
     * even after an earlier sync finished.
     */
    fun resetAchievements(completedListener: () -> Unit) {
        if (FeatureChecker.isResetFeatureEnabled) {
            syncAchievements(completedListener)
        }
    }

    override fun clear() {
        subscriptions?.dispose()
        subscriptions = null
    }

    private fun isUpdated(): Boolean {
        return achievementsUpdater.lastTimeUpdated != AchievementsUpdater.DEFAULT_VALUE
    }

    private fun syncAchievements(completedListener: (() -> Unit)?) {
        // The work runs on a new thread and the callbacks run on the main thread.
        val observable = getMissingAchievements().flatMap {
            Timber.i("Missing achievements ${it.size}")
            creator.createAchievements(it)
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        // On success the sync turns itself off through disableSync. On error the listener still
        // runs but sync stays enabled, so a later initiateSync tries again.
        addDisposable(observable.subscribe({
            disableSync()
            completedListener?.invoke()
        }, {
            Timber.e("Failed to save achievements! Exception: $it")
            completedListener?.invoke()
        }))
    }

    private fun getMissingAchievements(): Single<List<T>> =
        Single.zip(
            getAchievements(),
            fetcher.fetchAchievementsForCurrentApp(Achievements.config.appSource)
                .first(listOf(null) as List<T>)
        ) { localAchievements: List<T>, remoteAchievements: List<T?> ->
            syncLists(remoteAchievements, localAchievements)
        }

    // Returns the local achievements that have no remote entry with the same id and completion date
    private fun syncLists(remoteAchievements: List<T?>?, localAchievements: List<T>): List<T> {
        val newAchievements: MutableList<T> = ArrayList()
        // With no remote data, every local achievement counts as missing and the local list is
        // returned unchanged.
        if (remoteAchievements == null || remoteAchievements.isEmpty()) {
            return localAchievements
        }

        for (local in localAchievements) {
            var isRemote = false
            for (remote in remoteAchievements) {
                // Both the id and the completion date must match. For example, local (id 3, date
                // 1000) against remote (id 3, date 2000) is not a match, so the local entry is
                // uploaded again.
                if (local.completedDateMillis == remote?.completedDateMillis && local.id == remote?.id) {
                    isRemote = true
                    break
                }
            }
            if (!isRemote) {
                newAchievements.add(local)
            }
        }
        return newAchievements
    }

    private fun getAchievements(): Single<List<T>> {
        // Wraps fetchAchievements in a Single and turns a null result into an empty list, so the
        // zip always gets a list.
        return Single.create { emitter ->
            fetchAchievements()?.let {
                emitter.emitSuccessOnActive(it)
                return@create
            } ?: emitter.emitSuccessOnActive(emptyList())
        }
    }

    private fun addDisposable(disposable: Disposable) {
        // The composite is created on demand because clear sets it to null, so subscriptions made
        // after clear go into a new composite.
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions?.add(disposable)
    }
}
