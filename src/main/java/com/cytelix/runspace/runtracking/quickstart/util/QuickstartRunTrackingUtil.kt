/*
 * Builds the quickstart program: a single "Jogging" step capped at eight hours. The step carries a
 * beep sound only when the user's settings allow beeps.
 */
package com.cytelix.runspace.runtracking.quickstart.util

import com.cytelix.runspace.runtracking.runningprogram.domain.entities.CurrentProgram
import com.cytelix.runspace.runtracking.runningprogram.domain.entities.Step
import com.cytelix.runspace.settings.domain.UserSettings
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QuickstartRunTrackingUtil : KoinComponent {

    private val userSettings by inject<UserSettings>()

    fun createCurrentProgram(): CurrentProgram {
        val currentProgram = CurrentProgram(
            durationSeconds = MAX_QUICKSTART_DURATION_SECONDS,
            steps = listOf(Step("Jogging", MAX_QUICKSTART_DURATION_SECONDS, getProgramSound())),
            allLeftTimeMillis = TimeUnit.SECONDS.toMillis(MAX_QUICKSTART_DURATION_SECONDS.toLong())
        )

        return currentProgram
    }

    private fun getProgramSound(): List<String> {
        val soundList = mutableListOf<String>()
        // When beeps are disabled the step gets an empty sound list.
        if (userSettings.isBeepsAllowed) {
            soundList.add("beep.mp3")
        }

        return soundList
    }

    companion object {
        /**
         * 8 hours is 28,800 seconds, which gives allLeftTimeMillis 28,800,000 for a new program.
         */
        val MAX_QUICKSTART_DURATION_SECONDS = TimeUnit.HOURS.toSeconds(8).toInt()
    }
}
