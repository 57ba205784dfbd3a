/*
 * Fetches all achievements as plain Workouts, or the current app's achievements typed as T for a
 * given source, each as an Observable.
 */
package com.cytelix.achievements.domain.interactors

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.domain.entities.Workout
import io.reactivex.Observable

interface AchievementsFetcher<T : Workout> {
    fun fetchTotalAchievements(): Observable<List<Workout>>

    fun fetchAchievementsForCurrentApp(source: AppSource): Observable<List<T>>
}
