/*
 * Declares storage of meditation sessions: insert one and get it back with its id, list all, and
 * delete all or one.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.database.runningprogram.room.entities.Meditation
import io.reactivex.Single

interface MeditationRepository {
    fun insertRun(meditation: Meditation): Meditation
    fun getAllMeditationRun(): Single<List<Meditation>>
    fun deletePrograms()
    fun deleteProgram(id: Int)
}
