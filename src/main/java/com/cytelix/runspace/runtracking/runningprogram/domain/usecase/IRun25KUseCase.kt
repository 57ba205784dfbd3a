/*
 * Binds the base run use case to RunningProgram25k rows.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k

interface IRun25KUseCase: IBaseRunUseCase<RunningProgram25k>
