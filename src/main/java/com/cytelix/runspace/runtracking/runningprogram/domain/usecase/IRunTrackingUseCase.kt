/*
 * Contract for streaming one program as CurrentProgram values by id and marking a program
 * completed.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import io.reactivex.Observable

interface IRunTrackingUseCase {
    fun getProgram(id: Int): Observable<CurrentProgram>
    fun setCompleted(program: CurrentProgram)
}
