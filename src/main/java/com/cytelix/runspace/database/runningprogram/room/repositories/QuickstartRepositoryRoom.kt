/*
 * Stores finished quickstart runs and keeps a run-history row and an achievement entry alongside
 * each one. insertRun saves a copy of the run, rebuilds it with the generated id, and records
 * history and an achievement. deleteProgram removes the history row by the fixed QUICKSTART type,
 * then the run.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.achievements.client.RunspaceAchievementsUtil
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import com.cytelix.runspace.run.runselection.RunSelections
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QuickstartRepositoryRoom : QuickstartRepository, KoinComponent {

    private val dao: RunningProgramDao by inject()

    override fun insertRun(quickstart: Quickstart): Quickstart {
        // toList() gives the stored copy its own coordinate list, so it does not share the
        // caller's list object.
        val copiedFinishedRun = quickstart.copy(coordinates = quickstart.coordinates.toList())
        val id = dao.insertQuickstartRun(copiedFinishedRun)
        // The run is rebuilt rather than copied so that its id field holds the value generated by
        // the insert. id.toInt() narrows the returned row id.
        val finishedRun = Quickstart(
            copiedFinishedRun.completionDate,
            copiedFinishedRun.durationSeconds,
            copiedFinishedRun.madeSteps,
            copiedFinishedRun.calories,
            copiedFinishedRun.distance,
            copiedFinishedRun.coordinates,
            id.toInt()
        )
        // The history row carries the generated id, so its delete can match on type and id.
        dao.insertRunHistory(WorkoutParser.parseToRunHistory(finishedRun))
        // The achievement always uses the QUICKSTART type, dated now rather than by completionDate.
        RunspaceAchievementsUtil.saveAchievement(
            WorkoutParser.parse(
                finishedRun.id,
                RunSelections.QUICKSTART.value,
                date = currentDate(),
                quickstart.durationSeconds,
                quickstart.madeSteps,
                quickstart.calories,
                quickstart.distance,
                quickstart.coordinates
            )
        )
        // Callers get the run carrying the generated id, which is the id deleteProgram expects.
        return finishedRun
    }

    override fun getAllQuickstartRun(): Single<List<Quickstart>> {
        return dao.getAllQuickstartRun()
    }

    override fun deletePrograms() {
        dao.deleteQuickstartPrograms()
    }

    override fun deleteProgram(id: Int) {
        // The history row is deleted first, matched on the QUICKSTART type and this id, the same
        // pair insertRun stored.
        dao.deleteFromRunHistory(RunSelections.QUICKSTART.value, id)
        dao.deleteQuickstartProgram(id)
    }
}
