/*
 * Builds one segment per step whose type is "Jogging", "Cross-Train" or "Walking". Each segment's
 * width is its share of the bar, taken against the program duration minus the first and last
 * steps. Steps of any other type get no segment. Running steps get the running colors and walking
 * steps get the primary colors, each paired with a dimmer lock color.
 */
package com.cytelix.runspace.runtracking.util.runtrackingprogressbar

import com.cytelix.runspace.R
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram

fun createProgressItems(
    progressbarMaxWidth: Int,
    program: CurrentProgram
): List<RunTrackingProgressItem> {
    val items = mutableListOf<RunTrackingProgressItem>()
    val trainingSteps = program.steps

    // With no steps, the result is an empty list.
    if (trainingSteps.isNotEmpty()) {
        //Program duration without the first and the last step
        val innerStepsDurationSeconds = program.durationSeconds - trainingSteps[0].durationSeconds -
                trainingSteps[trainingSteps.size - 1].durationSeconds

        for (trainingStep in trainingSteps) {
            if (trainingStep.type == "Jogging" ||
                trainingStep.type == "Cross-Train"
            ) {
                // Integer division truncates. For example, with a program of 1000 s whose first
                // and last steps are 100 s each, the divisor is 800. A 200 s step on a 400 px bar
                // then gets 200 * 400 / 800 = 100 px.
                val exerciseWidth =
                    (trainingStep.durationSeconds * progressbarMaxWidth) / innerStepsDurationSeconds
                items.add(RunTrackingProgressItem(exerciseWidth, R.color.running_bg, R.color.gray_30percent))
            }

            if (trainingStep.type == "Walking") {
                val walkingWidth = (trainingStep.durationSeconds * progressbarMaxWidth) / innerStepsDurationSeconds
                items.add(RunTrackingProgressItem(walkingWidth, R.color.primary, R.color.pause_dark_gray))
            }
        }
    }

    return items
}
