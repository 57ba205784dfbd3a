/*
 * Binds the base run use case to RunningProgram10k rows.
 */
package com.cytelix.runspace.runtracking.runningprogram.domain.usecase

import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k

interface IRun10kUseCase: IBaseRunUseCase<RunningProgram10k>
