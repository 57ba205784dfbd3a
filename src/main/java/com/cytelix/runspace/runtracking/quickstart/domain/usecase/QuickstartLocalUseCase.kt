/*
 * Handles the local side of quickstart runs: it builds the program through the injected
 * QuickstartRunTrackingUtil and inserts, reads and deletes Quickstart records through
 * QuickstartRepository. Both dependencies are resolved lazily by Koin on first use.
 */
package com.cytelix.runspace.runtracking.quickstart.domain.usecase

import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.database.runningprogram.room.repositories.QuickstartRepository
import com.cytelix.runspace.runtracking.quickstart.util.QuickstartRunTrackingUtil
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class QuickstartLocalUseCase : KoinComponent {

    private val quickstartRunTrackingUtil: QuickstartRunTrackingUtil by inject()

    private val quickstartRepository: QuickstartRepository by inject()

    fun getProgram(): CurrentProgram {
        return quickstartRunTrackingUtil.createCurrentProgram()
    }

    /**
     * Turns a tracked program into a Quickstart dated now and returns the inserted record so the
     * caller can send it on. Elapsed milliseconds are truncated to whole seconds, so 90500 ms is
     * stored as 90.
     */
    fun saveQuickstartRun(program: CurrentProgram):Quickstart {
        val quickstart =  Quickstart(
            currentDate(),
            TimeUnit.MILLISECONDS.toSeconds(program.currentStepElapsedTimeMillis.toLong()).toInt(),
            program.madeSteps,
            program.calories,
            program.distance,
            program.coordinates
        )

        return quickstartRepository.insertRun(quickstart)
    }

    /**
     * Overload for records that are already built, such as parsed remote workouts; the
     * repository's return value is dropped.
     */
    fun saveQuickstartRun(quickstart: Quickstart) {
        quickstartRepository.insertRun(quickstart)
    }

    fun getQuickstartWorkouts(): Single<List<Quickstart>> {
        return quickstartRepository.getAllQuickstartRun()
    }

    fun deletePrograms() {
        quickstartRepository.deletePrograms()
    }
}
