/*
 * Implements CurrentRunRepository by passing each call straight to the injected RunningProgramDao,
 * with no logic of its own.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.database.runningprogram.room.entities.CurrentRun
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CurrentRunRepositoryRoom : CurrentRunRepository, KoinComponent {

    /**
     * Koin resolves this lazily on first use, so the DAO must be registered before any method here
     * runs.
     */
    private val dao: RunningProgramDao by inject()

    override fun insertCurrentRun(currentRun: CurrentRun) {
        dao.insertCurrentRun(currentRun)
    }

    override fun getCurrentRun(id: Int): Single<CurrentRun> {
        return dao.getCurrentRun(id)
    }

    override fun deleteCurrentRun(id: Int) {
        dao.deleteCurrentRun(id)
    }

}
