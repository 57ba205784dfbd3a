/*
 * Turns a stored running program into a CurrentProgram for live tracking, and gives each step a
 * list of sound file names chosen from the user's beep and voice settings. createCurrentProgram
 * copies the program's fields. It passes each step's type string to getStepSound, which hands it
 * to one builder per type, and it adds the halfway and finish lists. userSettings is read while
 * the lists are built, so they reflect the settings at that moment. Warmup and cooldown durations
 * come from the first step of each type, or 0 when there is none.
 */
package com.cytelix.runspace.runtracking.runningprogram.util

import com.cytelix.runspace.database.runningprogram.room.entities.BaseRunningProgram
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.Step
import com.cytelix.runspace.settings.domain.UserSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class RunningProgramRunTrackingUtil : KoinComponent {
    private val userSettings: UserSettings by inject()


    fun createCurrentProgram(program: BaseRunningProgram): CurrentProgram {

        val id = program.id
        val week = program.week
        val day = program.day
        val durationSeconds = program.durationSeconds
        // Sounds are resolved once here, per step, so changing the settings later does not alter
        // an already created CurrentProgram.
        val steps = program.steps.map {
            Step(it.type, it.durationSeconds, getStepSound(it.type, program.day))
        }
        val halfWaySound = getHalfWaySound(program.day)
        val finishSound = getFinishSound()
        val madeSteps = program.madeSteps
        val calories = program.calories
        val distance = program.distance
        // Only the first step whose type is exactly "Warmup" counts, and the match is
        // case-sensitive; a program without one gets 0.
        val warmupDurationSeconds = program.steps.firstOrNull { it.type ==
                "Warmup" }?.durationSeconds?: 0
        val coolDownDurationSeconds = program.steps.firstOrNull { it.type ==
                "Cooldown" }?.durationSeconds?: 0

        // toMutableList builds a new list, so adding coordinates to it leaves the list object held
        // by program untouched.
        val coordinates = program.coordinates.toMutableList()
        // Worked example: 1800 seconds becomes 1800000 milliseconds.
        val durationMillis = TimeUnit.SECONDS.toMillis(program.durationSeconds.toLong())

        return CurrentProgram(
            id,
            week,
            day,
            durationSeconds,
            steps,
            halfWaySound,
            finishSound,
            madeSteps,
            calories,
            distance,
            warmupDurationSeconds,
            coolDownDurationSeconds,
            coordinates,
            durationMillis)
    }

    /**
     * Any type string not listed here, including a different spelling or case, gets an empty list,
     * so that step has no sound.
     */
    private fun getStepSound(type: String, day: Int): List<String> {
        return when(type) {
            "Warmup" -> getWarmUpSound(day)
            "Cooldown" -> getCoolDownSound(day)
            "Walking" -> getWalkingSound()
            "Cross-Train" -> getCrossTrainSound()
            "Jogging" -> getJoggingSound()
            else -> emptyList()
        }
    }

    private fun getWarmUpSound(day: Int): List<String> {

        val soundList = mutableListOf<String>()
        // When both settings are on, the beep is added before the voice clip; with both off, the
        // list is empty.
        if (userSettings.isBeepsAllowed) {
            soundList.add("beep.mp3")
        }
        if (userSettings.isUISoundAllowed) {
            // day % 3 chooses one of three clips in rotation, for example day 4 gives 1 and so
            // warmup2.mp3; a negative day gives a negative remainder, matches no branch, and adds
            // no voice clip.
            when (day % 3) {
                0 -> soundList.add("warmup1.mp3")
                1 -> soundList.add("warmup2.mp3")
                2 -> soundList.add("warmup3.mp3")
            }
        }
        return soundList
    }

    private fun getJoggingSound(): List<String> {
        val soundList = mutableListOf<String>()
        // With both settings on, one combined clip replaces the separate beep and voice clips;
        // with only one on, just that clip is added.
        if (userSettings.isBeepsAllowed && userSettings.isUISoundAllowed) {
            soundList.add("beep_jog.mp3")
        } else {
            if (userSettings.isBeepsAllowed) {
                soundList.add("beep.mp3")
            }
            if (userSettings.isUISoundAllowed) {
                soundList.add("jog.mp3")
            }
        }

        return soundList
    }

    private fun getWalkingSound(): List<String> {
        val soundList = mutableListOf<String>()
        if (userSettings.isBeepsAllowed && userSettings.isUISoundAllowed) {
            soundList.add("beep_walk.mp3")
        } else {
            if (userSettings.isBeepsAllowed) {
                soundList.add("beep.mp3")
            }
            if (userSettings.isUISoundAllowed) {
                soundList.add("walk.mp3")
            }
        }

        return soundList
    }

    private fun getCrossTrainSound(): List<String> {
        val soundList = mutableListOf<String>()
        if (userSettings.isBeepsAllowed && userSettings.isUISoundAllowed) {
            soundList.add("beep_cross.mp3")
        } else {
            if (userSettings.isBeepsAllowed) {
                soundList.add("beep.mp3")
            }
            if (userSettings.isUISoundAllowed) {
                soundList.add("cross.mp3")
            }
        }

        return soundList
    }

    private fun getCoolDownSound(day: Int): List<String> {
        val soundList = mutableListOf<String>()
        if (userSettings.isBeepsAllowed) {
            soundList.add("beep.mp3")
        }
        if (userSettings.isUISoundAllowed) {
            // Uses the same day % 3 rotation as warmup, so warmup, cooldown and halfway clips for
            // a given day share a variant number.
            when (day % 3) {
                0 -> soundList.add("cooldown1.mp3")
                1 -> soundList.add("cooldown2.mp3")
                2 -> soundList.add("cooldown3.mp3")
            }
        }
        return soundList
    }

    private fun getHalfWaySound(day: Int): List<String> {
        val soundList = mutableListOf<String>()
        if (userSettings.isBeepsAllowed) {
            soundList.add("beep.mp3")
        }
        if (userSettings.isUISoundAllowed) {
            when (day % 3) {
                0 -> soundList.add("halfway1.mp3")
                1 -> soundList.add("halfway2.mp3")
                2 -> soundList.add("halfway3.mp3")
            }
        }
        return soundList
    }

    private fun getFinishSound(): List<String> {
        // The finish sound is added whatever the beep and voice settings are.
        return listOf("complete.mp3")
    }

}
