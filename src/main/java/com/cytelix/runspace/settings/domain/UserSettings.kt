/*
 * Declares the preferences and progress flags the settings code reads and changes: consent
 * statuses, subscription state, streak flags, reminder schedules and feature switches. Feature
 * switches are read-only properties paired with flip methods, so through this interface they can
 * only be toggled. SettingsRepository reads isSubscriptionActivated and the switch properties when
 * building its lists.
 */
package com.cytelix.runspace.settings.domain

interface UserSettings {
    var appiraterAcceptStatus: Int
    var crashlyticsAcceptStatus: Int
    var analyticsAcceptStatus: Int
    var performanceAcceptStatus: Int
    var isSubscriptionActivated: Boolean
    fun isSubscriptionSynchronizationInProgress(): Boolean
    fun setSubscriptionSynchronizationInProgress(value: Boolean)

    /**
     * The default of true lets callers mark a streak finished with no argument; overriding
     * implementations inherit this default and cannot declare their own.
     */
    fun set1MonthStreakFinished(value: Boolean = true)

    fun set25MilesStreakFinished(value: Boolean = true)

    fun set2WeeksStreakFinished(value: Boolean = true)

    fun set15MilesStreakFinished(value: Boolean = true)

    fun set50MilesStreakFinished(value: Boolean = true)

    fun set100MilesStreakFinished(value: Boolean = true)

    fun set5DayStreakFinished(value: Boolean = true)

    fun incrementAppStartCount()
    fun is15MilesStreakFinished(): Boolean
    fun is25MilesStreakFinished(): Boolean
    fun is50MilesStreakFinished(): Boolean
    fun is100MilesStreakFinished(): Boolean
    fun is5DayStreakFinished(): Boolean
    fun is2WeeksStreakFinished(): Boolean
    fun is1MonthStreakFinished(): Boolean
    val isTipsStartupScreenAllowed: Boolean

    fun shouldShowCommunityScreen(): Boolean
    fun setCommunityScreenShownDate(value: Long)

    fun flipTipsStartupScreenAllow()

    fun flipVibrationAllow()
    fun flipUISoundAllow()
    fun flipBeepsAllow()
    fun flipAlwaysOnAllow()
    /**
     * The answer comes through onReceived instead of a return value, so callers should act on it
     * inside the callback.
     */
    fun isConsentModified(onReceived: (Boolean) -> Unit)
    fun isAccepted(acceptTypeValue: Int): Boolean

    val isRunspaceReminderAllowed: Boolean
    /**
     * Each reminder time getter may return null while its setter takes only a non-null String, so
     * readers must handle the unset case.
     */
    fun getRunspaceReminderTime(): String?
    fun setRunspaceReminderTime(value: String)
    var runspaceReminderDays: String?
    val isPositiveAffirmationReminderAllowed: Boolean
    fun getPositiveAffirmationReminderTime(): String?
    fun setPositiveAffirmationReminderTime(value: String)
    val isMindfulnessReminderAllowed: Boolean
    fun getMindfulnessReminderTime(): String?
    fun setMindfulnessReminderTime(value: String)
    val isVibrationAllowed: Boolean
    val isUISoundAllowed: Boolean
    val isBeepsAllowed: Boolean
    val isAlwaysOnAllowed: Boolean
    fun isFirstOpening(): Boolean

    fun deleteHistory()

    fun flipMindfulnessReminderAllowed()

    fun flipPositiveAffirmationReminderAllowed()

    fun flipRunspaceReminderAllowed()
}
