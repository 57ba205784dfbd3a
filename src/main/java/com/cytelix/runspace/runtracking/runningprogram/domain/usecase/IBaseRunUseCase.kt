/*
 * Adds lookup of one stored run by id to the generic run use case, for program types backed by
 * their own tables.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.runtracking.domain.IRunUseCase
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram

interface IBaseRunUseCase<T> : IRunUseCase<T> {
    fun getRun(id: Int): T

    /**
     * Callers must not invoke this or deletePrograms through this type, because both overrides
     * always throw IllegalStateException.
     */
    override fun getProgram(): CurrentProgram {
        throw IllegalStateException("Can't use this method for this type")
    }

    override fun deletePrograms() {
        throw IllegalStateException("Can't use this method for this type")
    }
}
