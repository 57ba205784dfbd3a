/*
 * Turns a stored run-selection integer back into a RunSelections constant and tells whether a code
 * is a running program. Both functions compare against each constant's value rather than its
 * ordinal.
 */
@file:JvmName("RunSelectionsKt")

package com.cytelix.runspace.run.runselection

/**
 * True only for codes 7 to 10. An unknown code such as 42 gives false here, although getType maps
 * it to a program.
 */
fun isRunningProgram(type: Int): Boolean {
    return type == RunSelections.RUNNING_PROGRAM_5K.value
        || type == RunSelections.RUNNING_PROGRAM_10K.value
        || type == RunSelections.RUNNING_PROGRAM_13_1.value
        || type == RunSelections.RUNNING_PROGRAM_MARATHON.value
}

/**
 * Codes 1 to 9 map to their own constant. Code 10 and every other value, such as 0 or 42, fall
 * through to RUNNING_PROGRAM_MARATHON.
 */
fun getType(typeId: Int): RunSelections {
    return when (typeId) {
        RunSelections.QUICKSTART.value -> RunSelections.QUICKSTART
        RunSelections.MEDITATION_5MIN.value -> RunSelections.MEDITATION_5MIN
        RunSelections.MEDITATION_15MIN.value -> RunSelections.MEDITATION_15MIN
        RunSelections.MEDITATION_30MIN.value -> RunSelections.MEDITATION_30MIN
        RunSelections.MEDITATION_45MIN.value -> RunSelections.MEDITATION_45MIN
        RunSelections.MEDITATION_60MIN.value -> RunSelections.MEDITATION_60MIN
        RunSelections.RUNNING_PROGRAM_5K.value -> RunSelections.RUNNING_PROGRAM_5K
        RunSelections.RUNNING_PROGRAM_10K.value -> RunSelections.RUNNING_PROGRAM_10K
        RunSelections.RUNNING_PROGRAM_13_1.value -> RunSelections.RUNNING_PROGRAM_13_1
        else -> RunSelections.RUNNING_PROGRAM_MARATHON
    }
}
