/*
 * Builds a one-step CurrentProgram for a meditation run from the selected run value, using a fixed
 * duration and a single audio file name per choice. createCurrentProgram calls the two private
 * lookups, which each compare the value against the RunSelections meditation entries in the same
 * order and return on the first match. The duration lookup runs three times: for the step, for the
 * program total and for the remaining time in milliseconds. A value that matches no entry gives a
 * zero-length program with no sounds.
 */
package com.cytelix.runspace.runtracking.meditation.util

import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.runtracking.quickstart.util.QuickstartRunTrackingUtil
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.Step
import org.koin.core.component.KoinComponent
import java.util.concurrent.TimeUnit

class MeditationRunTrackingUtil : KoinComponent {

    companion object {
        /**
         * Durations are held in seconds, so the five constants are 300, 900, 1800, 2700 and 3600.
         */
        val MEDITATION_5MIN_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(5).toInt()
        val MEDITATION_15MIN_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(15).toInt()
        val MEDITATION_30MIN_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(30).toInt()
        val MEDITATION_45MIN_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(45).toInt()
        val MEDITATION_60MIN_DURATION_SECONDS = TimeUnit.MINUTES.toSeconds(60).toInt()
    }

    /**
     * For a 30-minute selection the step and the program both get 1800 seconds, and
     * allLeftTimeMillis gets 1800 * 1000 = 1800000.
     */
    fun createCurrentProgram(selectedRun: Int): CurrentProgram {
        return CurrentProgram(
            steps = listOf(
                Step(
                    type = "Jogging",
                    durationSeconds = getSelectedProgramDurationSeconds(selectedRun),
                    sounds = getSelectedProgramSound(selectedRun)
                )
            ),
            durationSeconds = getSelectedProgramDurationSeconds(selectedRun),
            allLeftTimeMillis = TimeUnit.SECONDS.toMillis(getSelectedProgramDurationSeconds(selectedRun).toLong())
        )
    }

    /**
     * An unmatched value falls through to 0, which also makes allLeftTimeMillis zero.
     */
    private fun getSelectedProgramDurationSeconds(selectedRun: Int): Int {
        if (selectedRun == RunSelections.MEDITATION_5MIN.value) {
            return MEDITATION_5MIN_DURATION_SECONDS
        }
        if (selectedRun == RunSelections.MEDITATION_15MIN.value) {
            return MEDITATION_15MIN_DURATION_SECONDS
        }
        if (selectedRun == RunSelections.MEDITATION_30MIN.value) {
            return MEDITATION_30MIN_DURATION_SECONDS
        }
        if (selectedRun == RunSelections.MEDITATION_45MIN.value) {
            return MEDITATION_45MIN_DURATION_SECONDS
        }
        if (selectedRun == RunSelections.MEDITATION_60MIN.value) {
            return MEDITATION_60MIN_DURATION_SECONDS
        }
        return 0
    }

    /**
     * Returns a new list on each call, holding one file name for a matched value or nothing
     * otherwise.
     */
    private fun getSelectedProgramSound(selectedRun: Int): List<String> {
        val listOfSounds = mutableListOf<String>()
        if (selectedRun == RunSelections.MEDITATION_5MIN.value) {
            listOfSounds.add("meditation_run_5min.mp3")
            return listOfSounds
        }

        if (selectedRun == RunSelections.MEDITATION_15MIN.value) {
            listOfSounds.add("meditation_run_15min.mp3")
            return listOfSounds
        }

        if (selectedRun == RunSelections.MEDITATION_30MIN.value) {
            listOfSounds.add("meditation_run_30min.mp3")
            return listOfSounds
        }

        if (selectedRun == RunSelections.MEDITATION_45MIN.value) {
            listOfSounds.add("meditation_run_45min.mp3")
            return listOfSounds
        }

        if (selectedRun == RunSelections.MEDITATION_60MIN.value) {
            listOfSounds.add("meditation_run_60min.mp3")
            return listOfSounds
        }

        return listOfSounds
    }
}
