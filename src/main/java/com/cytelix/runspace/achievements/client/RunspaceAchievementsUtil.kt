/*
 * Saves a single workout as an achievement unless a history sync has switched saving off through a
 * process-wide flag.
 */
package com.cytelix.runspace.achievements.client

import com.cytelix.achievements.api.Achievements
import com.cytelix.runspace.database.runningprogram.remote.domain.entities.Workout

import java.util.concurrent.atomic.AtomicReference

import org.koin.core.component.KoinComponent

import timber.log.Timber

internal object RunspaceAchievementsUtil : KoinComponent {

    /**
     * Starts false; the AtomicReference lets another thread switch saving off while a sync runs.
     */
    val syncEnableStateReference = AtomicReference(false)

    fun saveAchievement(workout: Workout) {
        // While the flag is true the workout is skipped, not queued, so it never becomes an
        // achievement from this path.
        if (syncEnableStateReference.get()) {
            Timber.i("Remote & Local history sync is in progress. No Achievements will be saved from here.")
            return
        }
        Achievements.createAchievement(AchievementParser.parse(workout))
    }

}
