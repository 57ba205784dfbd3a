/*
 * Builds achievement use cases (fetchers, creators and removers) for four workout app types, each
 * bound to that type's repository from RepositoryFactory. The generic inline functions choose a
 * per-type builder, from either an explicit AppType or the configured app source, and cast the
 * result to the caller's requested type U. Each builder call returns a new use case object. All
 * use cases of one app type share one repository, created on first use. Fetchers also get a new
 * AchievementsRestDayFilterUseCase each time.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.domain.interactors.AchievementCreator
import com.cytelix.achievements.domain.interactors.AchievementRemover
import com.cytelix.achievements.domain.interactors.AchievementRepository
import com.cytelix.achievements.domain.interactors.AchievementsFetcher
import com.cytelix.achievements.domain.usecases.AchievementCreatorUseCase
import com.cytelix.achievements.domain.usecases.AchievementRemoverUseCase
import com.cytelix.achievements.domain.usecases.AchievementsFetcherUseCase
import com.cytelix.achievements.domain.usecases.AchievementsRestDayFilterUseCase

object UseCaseFactory {

    /**
     * Created by lazy on first access, which is thread-synchronized by default, so concurrent
     * first calls still get one repository per app type.
     */
    private val runsRepository: AchievementRepository<RunWorkout> by lazy {
        RepositoryFactory.getAchievementRepository(AppType.RUNS)
    }

    private val challengeRepository: AchievementRepository<ChallengeWorkout> by lazy {
        RepositoryFactory.getAchievementRepository(AppType.CHALLENGE)
    }

    private val sevenMinutesRepository: AchievementRepository<SevenMinutesWorkout> by lazy {
        RepositoryFactory.getAchievementRepository(AppType.SEVEN_MINUTES)
    }

    private val runspaceRepository: AchievementRepository<RunspaceWorkout> by lazy {
        RepositoryFactory.getAchievementRepository(AppType.RUNSPACE)
    }

    /**
     * The when must cover every AppType, so adding an app type breaks compilation here until a
     * branch is added. Because generic arguments are erased, the reified cast checks only U's
     * class, not T. The caller must pick T to match appType; a mismatch shows up later, when
     * workouts are used.
     */
    inline fun <reified T : Workout, reified U : AchievementsFetcher<T>> getAchievementFetcher(appType: AppType): U {
        return when (appType) {
            AppType.RUNS -> getRunsAchievementFetcherUseCase() as U
            AppType.CHALLENGE -> getChallengeAchievementsFetcher() as U
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementsFetcher() as U
            AppType.RUNSPACE -> getRunspaceAchievementsFetcher() as U
        }
    }

    /**
     * Same dispatch as the fetcher, but each branch returns a creator that holds only the
     * repository.
     */
    inline fun <reified T : Workout, reified U : AchievementCreator<T>> getAchievementCreator(appType: AppType): U {
        return when (appType) {
            AppType.RUNS -> getRunsAchievementCreatorUseCase() as U
            AppType.CHALLENGE -> getChallengeAchievementCreatorUseCase() as U
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementCreatorUseCase() as U
            AppType.RUNSPACE -> getRunspaceAchievementCreatorUseCase() as U
        }
    }

    /**
     * Removers follow the same pattern; a wrong U class fails here with ClassCastException.
     */
    inline fun <reified T : Workout, reified U : AchievementRemover<T>> getAchievementRemover(appType: AppType): U {
        return when (appType) {
            AppType.RUNS -> getRunsAchievementRemover() as U
            AppType.CHALLENGE -> getChallengeAchievementRemover() as U
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementRemover() as U
            AppType.RUNSPACE -> getRunspaceAchievementRemover() as U
        }
    }

    /**
     * Instead of taking a parameter, reads the type from Achievements.config on every call, so it
     * follows whichever app source is configured at that moment. The config must be ready before
     * the first call.
     */
    inline fun <reified T : Workout, reified U : AchievementsFetcher<T>> getAchievementFetcher(): U {
        return when (Achievements.config.appSource.type) {
            AppType.RUNS -> getRunsAchievementFetcherUseCase() as U
            AppType.CHALLENGE -> getChallengeAchievementsFetcher() as U
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementsFetcher() as U
            AppType.RUNSPACE -> getRunspaceAchievementsFetcher() as U
        }
    }

    inline fun <reified T : Workout, reified U : AchievementCreator<T>> getAchievementCreator(): U {
        return when (Achievements.config.appSource.type) {
            AppType.RUNS -> getRunsAchievementCreatorUseCase() as U
            AppType.CHALLENGE -> getChallengeAchievementCreatorUseCase() as U
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementCreatorUseCase() as U
            AppType.RUNSPACE -> getRunspaceAchievementCreatorUseCase() as U
        }
    }

    inline fun <reified T : Workout, reified U : AchievementRemover<T>> getAchievementRemover(): U {
        return when (Achievements.config.appSource.type) {
            AppType.RUNS -> getRunsAchievementRemover() as U
            AppType.CHALLENGE -> getChallengeAchievementRemover() as U
            AppType.SEVEN_MINUTES -> getSevenMinutesAchievementRemover() as U
            AppType.RUNSPACE -> getRunspaceAchievementRemover() as U
        }
    }

    /**
     * The builders below stay public because public inline functions may only call public API.
     * Making them private would break compilation of the generic functions above.
     */
    fun getRunsAchievementFetcherUseCase(): AchievementsFetcherUseCase<RunWorkout> {
        return AchievementsFetcherUseCase(
            runsRepository,
            AchievementsRestDayFilterUseCase()
        )
    }

    /**
     * Creators and removers get no rest-day filter; only fetchers filter their results.
     */
    fun getRunsAchievementCreatorUseCase(): AchievementCreator<RunWorkout> {
        return AchievementCreatorUseCase(runsRepository)
    }

    fun getRunsAchievementRemover(): AchievementRemover<RunWorkout> {
        return AchievementRemoverUseCase(runsRepository)
    }

    /**
     * Identical wiring to the runs fetcher, but uses the challenge repository. Calling it creates
     * that repository if it does not exist yet.
     */
    fun getChallengeAchievementsFetcher(): AchievementsFetcherUseCase<ChallengeWorkout> {
        return AchievementsFetcherUseCase(
            challengeRepository,
            AchievementsRestDayFilterUseCase()
        )
    }

    fun getChallengeAchievementCreatorUseCase(): AchievementCreator<ChallengeWorkout> {
        return AchievementCreatorUseCase(challengeRepository)
    }

    fun getChallengeAchievementRemover(): AchievementRemover<ChallengeWorkout> {
        return AchievementRemoverUseCase(challengeRepository)
    }

    /**
     * A fresh filter instance is made per call, so fetchers share only the repository.
     */
    fun getSevenMinutesAchievementsFetcher(): AchievementsFetcherUseCase<SevenMinutesWorkout> {
        return AchievementsFetcherUseCase(
            sevenMinutesRepository,
            AchievementsRestDayFilterUseCase()
        )
    }

    fun getSevenMinutesAchievementCreatorUseCase(): AchievementCreator<SevenMinutesWorkout> {
        return AchievementCreatorUseCase(sevenMinutesRepository)
    }

    fun getSevenMinutesAchievementRemover(): AchievementRemover<SevenMinutesWorkout> {
        return AchievementRemoverUseCase(sevenMinutesRepository)
    }

    /**
     * Runspace fetchers use the same rest-day filtering as the other three app types.
     */
    fun getRunspaceAchievementsFetcher(): AchievementsFetcherUseCase<RunspaceWorkout> {
        return AchievementsFetcherUseCase(
            runspaceRepository,
            AchievementsRestDayFilterUseCase()
        )
    }

    fun getRunspaceAchievementCreatorUseCase(): AchievementCreator<RunspaceWorkout> {
        return AchievementCreatorUseCase(runspaceRepository)
    }

    /**
     * Repeated calls return distinct removers over the same runspace repository instance.
     */
    fun getRunspaceAchievementRemover(): AchievementRemover<RunspaceWorkout> {
        return AchievementRemoverUseCase(runspaceRepository)
    }
}
