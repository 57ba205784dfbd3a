package com.cytelix.runspace.run.runselection

/**
 * Each value is persisted as the selected run type, so it must stay unique and stable across
 * releases.
 */
enum class RunSelections(val value: Int) {
    // Do NOT change the enum values, as they are used in the SharedPreferences.
    QUICKSTART(1),
    MEDITATION_5MIN(2),
    MEDITATION_15MIN(3),
    MEDITATION_30MIN(4),
    MEDITATION_45MIN(5),
    MEDITATION_60MIN(6),
    RUNNING_PROGRAM_5K(7),
    RUNNING_PROGRAM_10K(8),
    RUNNING_PROGRAM_13_1(9),
    RUNNING_PROGRAM_MARATHON(10),
}
