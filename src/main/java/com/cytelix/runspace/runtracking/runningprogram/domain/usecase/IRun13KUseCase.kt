/*
 * Binds the base run use case to RunningProgram13k rows.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k

interface IRun13KUseCase: IBaseRunUseCase<RunningProgram13k>
