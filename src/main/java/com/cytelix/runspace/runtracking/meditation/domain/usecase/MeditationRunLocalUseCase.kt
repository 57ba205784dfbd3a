/*
 * Stores and reads meditation runs locally through collaborators that Koin injects. The current
 * program is built from the run selected in the run settings. Saving turns a finished program into
 * a Meditation record stamped with the selected run and the current date, then inserts it through
 * the repository.
 */
package com.cytelix.runspace.runtracking.meditation.domain.usecase

import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import com.cytelix.runspace.database.runningprogram.room.repositories.MeditationRepository
import com.cytelix.runspace.run.runselection.settings.IRunSettings
import com.cytelix.runspace.runtracking.meditation.util.MeditationRunTrackingUtil
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram

import io.reactivex.Single

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MeditationRunLocalUseCase : KoinComponent {
    private val meditationRunTrackingUtil: MeditationRunTrackingUtil by inject()
    private val meditationRepository: MeditationRepository by inject()
    private val runSettings: IRunSettings by inject()

    /**
     * Computed on every read, so each access builds a new program from the run selected at that
     * moment.
     */
    val program: CurrentProgram get() = meditationRunTrackingUtil.createCurrentProgram(runSettings.getSelectedRun())

    /**
     * The record takes the run selected at save time, which can differ from the run the program
     * was built for if the selection changed. The repository's inserted record is returned.
     */
    fun saveMeditationRun(program: CurrentProgram): Meditation {
        val meditation = Meditation(
            runSettings.getSelectedRun(), currentDate(), program.durationSeconds, program.madeSteps,
            program.calories, program.distance, program.coordinates
        )
        return meditationRepository.insertRun(meditation)
    }

    /**
     * Overload for a record that is already built; the repository's result is discarded.
     */
    fun saveMeditationRun(meditation: Meditation) {
        meditationRepository.insertRun(meditation)
    }

    fun getWorkouts(): Single<List<Meditation>> = meditationRepository.getAllMeditationRun()

    fun deletePrograms() {
        meditationRepository.deletePrograms()
    }
}
