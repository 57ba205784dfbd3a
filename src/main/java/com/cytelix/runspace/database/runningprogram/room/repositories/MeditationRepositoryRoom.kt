/*
 * Stores finished meditation sessions and keeps a run-history row and an achievement entry
 * alongside each one. insertRun saves the session, rebuilds it with the generated id, and derives
 * both side records from that copy. deleteProgram removes the history row before the session.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.achievements.client.RunspaceAchievementsUtil
import com.cytelix.runspace.core.presentation.util.currentDate
import com.cytelix.runspace.database.runningprogram.remote.domain.usecases.WorkoutParser
import com.cytelix.runspace.database.runningprogram.room.RunningProgramDao
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MeditationRepositoryRoom : MeditationRepository, KoinComponent {

    private val dao: RunningProgramDao by inject()

    override fun insertRun(meditation: Meditation): Meditation {
        val id = dao.insertMeditationRun(meditation)
        // The insert returns the generated row id, and the session is rebuilt with it. The history
        // row then holds the type and id pair that deleteProgram later matches on.
        val copiedMeditation = Meditation(
            meditation.type,
            meditation.completionDate,
            meditation.durationSeconds,
            meditation.madeSteps,
            meditation.calories,
            meditation.distance,
            meditation.coordinates,
            id.toInt()
        )
        dao.insertRunHistory(WorkoutParser.parseToRunHistory(copiedMeditation))
        // Unlike the history row, the achievement is dated by currentDate() at save time, not by
        // the session's completionDate.
        RunspaceAchievementsUtil.saveAchievement(
            WorkoutParser.parse(
                copiedMeditation.id,
                copiedMeditation.type,
                currentDate(),
                copiedMeditation.durationSeconds,
                copiedMeditation.madeSteps,
                copiedMeditation.calories,
                copiedMeditation.distance,
                copiedMeditation.coordinates
            )
        )
        // Callers get the rebuilt session, so they hold the generated id that deleteProgram needs.
        return copiedMeditation
    }

    override fun getAllMeditationRun(): Single<List<Meditation>> {
        return dao.getAllMeditationRun()
    }

    override fun deletePrograms() {
        dao.deleteMeditationPrograms()
    }

    override fun deleteProgram(id: Int) {
        // The history row is keyed by type and id, so the type is read from the stored session
        // before that row is deleted.
        val meditationRunType = dao.getMeditationRunType(id)
        dao.deleteFromRunHistory(meditationRunType, id)
        dao.deleteMeditationProgram(id)
    }
}
