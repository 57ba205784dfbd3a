package com.cytelix.runspace.database.runningprogram.room.repositories

import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart
import io.reactivex.Single

/**
 * insertRun returns the stored entity carrying its generated id.
 */
interface QuickstartRepository {
    fun insertRun(quickstart: Quickstart): Quickstart
    fun getAllQuickstartRun(): Single<List<Quickstart>>
    fun deletePrograms()
    fun deleteProgram(id: Int)
}
