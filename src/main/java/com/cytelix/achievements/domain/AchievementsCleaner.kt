/*
 * Keeps a list of Cleaner objects and clears each one in the order it registered, logging every
 * step.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.domain.interactors.Cleaner

import timber.log.Timber

internal object AchievementsCleaner : Cleaner {

    private val cleaners = mutableListOf<Cleaner>()

    override fun clear() {
        Timber.i("Start clearing achievements...")
        cleaners.forEach {
            Timber.i("Start clearing $it...")
            it.clear()
        }
        Timber.i("Clear is finished. ")
    }

    fun addCleaner(cleaner: Cleaner) {
        // There is no duplicate check, so a cleaner added twice is cleared twice.
        cleaners.add(cleaner)
    }
}
