/*
 * Declares storage of a CurrentRun by id: insert it, read it once as a Single, and delete it.
 */
package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.database.runningprogram.room.entities.CurrentRun
import io.reactivex.Single

interface CurrentRunRepository {
    fun insertCurrentRun(currentRun: CurrentRun)
    fun getCurrentRun(id: Int): Single<CurrentRun>
    fun deleteCurrentRun(id: Int)
}
