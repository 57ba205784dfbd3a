/*
 * Assembles a fixed list of seven rating-prompt cases and passes it straight to a callback. Two
 * cases get a key drawn at random from case1 to case3 each time they are built. The five
 * program-completion cases use fixed keys and are marked independent. Each of those five lists a
 * single CompletedProgram event carrying one program's RunSelections value.
 */
package com.cytelix.runspace.rater

import com.cytelix.rateme.RateCase
import com.cytelix.runspace.run.runselection.RunSelections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.random.Random

class AppRateCasesBuilder {

    fun buildRateCases(onCasesBuilt: (List<RateCase>) -> Unit) {

        // The order of these adds is the order of the list handed to the callback.
        val rateCases = mutableListOf<RateCase>().apply {
            this.add(buildFinishWorkoutCase())
            this.add(buildLastCompletedWorkoutCase())
            this.add(buildC25KCompletedCase())
            this.add(build10KCompletedCase())
            this.add(build13KCompletedCase())
            this.add(build26kCompletedCase())
            this.add(buildMeditationCompletedCase())
        }

        // The callback runs on the caller's thread, before buildRateCases returns.
        onCasesBuilt(rateCases)
    }

    private fun buildFinishWorkoutCase(): RateCase {
        return RateCase(
                key = getRandomizedCaseKey(),

                events = listOf(AppRateEvent.FinishWorkout)
        )
    }

    /**
     * This case lists two events, AppOpening followed by LastCompletedWorkout, in that order.
     */
    private fun buildLastCompletedWorkoutCase(): RateCase {
        return RateCase(
                key = getRandomizedCaseKey(),
                events = listOf(AppRateEvent.AppOpening,
                        AppRateEvent.LastCompletedWorkout)
        )
    }

    /**
     * A fixed key keeps this case's identity the same across every build, unlike the randomized
     * keys above.
     */
    private fun buildC25KCompletedCase(): RateCase {
        return RateCase(
                key = "caseC25k",
                events = listOf(AppRateEvent.CompletedProgram(RunSelections.RUNNING_PROGRAM_5K.value)),
                independent = true
        )
    }

    private fun build10KCompletedCase(): RateCase {
        return RateCase(
                key = "case10k",
                events = listOf(AppRateEvent.CompletedProgram(RunSelections.RUNNING_PROGRAM_10K.value)),
                independent = true
        )
    }

    private fun build13KCompletedCase(): RateCase {
        return RateCase(
                key = "case13.1",
                events = listOf(AppRateEvent.CompletedProgram(RunSelections.RUNNING_PROGRAM_13_1.value)),
                independent = true
        )
    }

    private fun build26kCompletedCase(): RateCase {
        return RateCase(
                key = "case26.2",
                events = listOf(AppRateEvent.CompletedProgram(RunSelections.RUNNING_PROGRAM_MARATHON.value)),
                independent = true
        )
    }

    private fun buildMeditationCompletedCase(): RateCase {
        return RateCase(
                key = "caseMeditation",
                events = listOf(AppRateEvent.CompletedProgram(RunSelections.MEDITATION_60MIN.value)),
                independent = true
        )
    }

    private suspend fun emitRateCase(
        onCaseBuilt: (RateCase?) -> Unit,
        rateCase: RateCase? = null
    ) {
        withContext(Dispatchers.Main) {
            onCaseBuilt(rateCase)
        }
    }

    /**
     * Seeds a new Random with the current time in milliseconds on every call, so the key depends
     * on when the builder runs.
     */
    private fun getRandomizedCaseKey(): String {
        val seed = System.currentTimeMillis()
        // The upper bound of nextInt is exclusive, so the suffix is 1, 2 or 3, giving case1, case2
        // or case3.
        return "case" + Random(seed).nextInt(1, 4)
    }

}
