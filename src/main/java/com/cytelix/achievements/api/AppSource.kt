package com.cytelix.achievements.api

/**
 * Ties each app to an AppType, and BaseAchievementClient picks its creator and fetcher by that
 * type rather than by the app.
 */
enum class AppSource(val type: AppType) {
    C25K(AppType.RUNS),
    C13K(AppType.RUNS),
    C10K(AppType.RUNS),
    C26K(AppType.RUNS),
    PULLUPS(AppType.CHALLENGE),
    PUSHUPS(AppType.CHALLENGE),
    SITUPS(AppType.CHALLENGE),
    SQUATS(AppType.CHALLENGE),
    SEVEN_MINUTES(AppType.SEVEN_MINUTES),
    RUNSPACE(AppType.RUNSPACE)
}
