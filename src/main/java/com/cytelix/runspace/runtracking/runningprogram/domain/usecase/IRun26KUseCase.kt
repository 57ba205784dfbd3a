/*
 * Binds the base run use case to RunningProgram26k rows.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k

interface IRun26KUseCase: IBaseRunUseCase<RunningProgram26k>
