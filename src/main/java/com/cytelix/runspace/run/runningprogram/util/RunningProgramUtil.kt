/*
 * Maps a stored running program record to a row display model, building a two-line week and day
 * label and picking text colors from resources.
 */
package com.cytelix.runspace.run.runningprogram.util

import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.database.runningprogram.room.entities.BaseRunningProgram
import com.cytelix.runspace.run.runningprogram.domain.entities.RunningProgramExerciseViewModel

class RunningProgramUtil(val resourceProvider: ResourceProvider) {

    fun createViewModel(program: BaseRunningProgram): RunningProgramExerciseViewModel {
        return RunningProgramExerciseViewModel(
                program.id,
                resourceProvider.getString(R.string.week) + " " + program.week + "\n" + resourceProvider.getString(R.string.day) + " " + program.day,
                program.description,
                program.completed,
                resourceProvider.getColor(R.color.black_text),
                resourceProvider.getColor(R.color.gray_50percent),
                program.durationSeconds == 0
        )
    }
}
