package com.cytelix.achievements.api

/**
 * Groups apps into families, and each value selects one creator and one fetcher in
 * BaseAchievementClient.
 */
enum class AppType {
    RUNS, CHALLENGE, SEVEN_MINUTES, RUNSPACE
}
