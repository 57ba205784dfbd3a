/*
 * Checks the step detector on generated accelerometer readings: a jolt of 5 above gravity counts
 * as one step, while a jolt of 0.5 counts as none.
 */
package com.cytelix.runspace.runtracking

import com.cytelix.runspace.runtracking.stepcounter.StepDetector
import org.junit.Assert.assertEquals
import org.junit.Test

class StepDetectorTest {

    /** Feeds 50 readings a second: gravity, plus a 0.1 s jolt of the given size at each step. */
    private fun countSteps(steps: Int, secondsPerStep: Double, jolt: Float): Int {
        var count = 0
        val detector = StepDetector { count++ }
        // At 50 readings a second, 0.5 s a step gives 25 readings, with timestamps 20 ms apart.
        val readingsPerStep = (secondsPerStep * 50).toInt()
        for (i in 0 until steps * readingsPerStep) {
            val inJolt = i % readingsPerStep < 5
            detector.updateAccel(i * 20_000_000L, 0f, 0f, 9.81f + if (inJolt) jolt else 0f)
        }
        return count
    }

    @Test
    fun oneCallPerStepAndNoneAtRestOrForJitter() {
        assertEquals(12, countSteps(12, 0.5, 5f))
        assertEquals(0, countSteps(12, 0.5, 0.5f))
    }
}
