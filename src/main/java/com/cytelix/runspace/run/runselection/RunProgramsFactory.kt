/*
 * Builds the fixed catalogs for the run selection screen: four running programs and five
 * meditation programs, each a new list of resource ids for text and images. The last two running
 * programs are locked when the injected user settings report no active subscription. That flag is
 * read each time createRunningPrograms runs, so calling it again after a subscription change gives
 * updated lock states. Meditation programs carry no lock.
 */
package com.cytelix.runspace.run.runselection

import com.cytelix.runspace.R
import com.cytelix.runspace.settings.domain.UserSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class RunProgramsFactory : KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so a UserSettings binding must exist in the
     * Koin graph by then.
     */
    private val userSettings: UserSettings by inject()

    fun createRunningPrograms(): List<RunningProgram> = ArrayList<RunningProgram>().apply {
        // The 5K and 10K entries omit isLocked, so they take RunningProgram's default.
        add(RunningProgram(
                type = RunSelections.RUNNING_PROGRAM_5K,
                title = R.string.couch_to_5k,
                icon = R.drawable.ic_25k,
                background = R.drawable.run_selection_couch_to_5k))
        add(RunningProgram(
                type = RunSelections.RUNNING_PROGRAM_10K,
                title = R.string.training_10K,
                icon = R.drawable.ic_10k,
                background = R.drawable.run_selection_10k_training))
        add(RunningProgram(
                type = RunSelections.RUNNING_PROGRAM_13_1,
                title = R.string.trainer_13_1,
                icon = R.drawable.ic_13_1,
                background = R.drawable.run_selection_13_1_training,
                isLocked = !userSettings.isSubscriptionActivated))
        add(RunningProgram(
                type = RunSelections.RUNNING_PROGRAM_MARATHON,
                title = R.string.marathon,
                icon = R.drawable.ic_26_2,
                background = R.drawable.run_selection_marathon,
                isLocked = !userSettings.isSubscriptionActivated))
    }

    fun createMeditationPrograms(): List<MeditationProgram> = ArrayList<MeditationProgram>().apply {
        // Arguments are positional in MeditationProgram's order: type, title, subtitle,
        // background. The 15 to 60 minute entries share the guided_run subtitle.
        add(MeditationProgram(
                RunSelections.MEDITATION_5MIN, R.string.mindfulness_5min, R.string.mindfulness, R.drawable.run_selection_5min))
        add(MeditationProgram(
                RunSelections.MEDITATION_15MIN, R.string.guided_run_15min, R.string.guided_run, R.drawable.run_selection_15min))
        add(MeditationProgram(
                RunSelections.MEDITATION_30MIN, R.string.guided_run_30min, R.string.guided_run, R.drawable.run_selection_30min))
        add(MeditationProgram(
                RunSelections.MEDITATION_45MIN, R.string.guided_run_45min, R.string.guided_run, R.drawable.run_selection_45min))
        add(MeditationProgram(
                RunSelections.MEDITATION_60MIN, R.string.guided_run_60min, R.string.guided_run, R.drawable.run_selection_60min))
    }

}
