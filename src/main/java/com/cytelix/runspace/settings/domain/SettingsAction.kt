/*
 * Actions a settings entry can trigger; every entry SettingsRepository builds uses a different
 * constant, so an action identifies its entry.
 */
package com.cytelix.runspace.settings.domain

enum class SettingsAction {
    SYNC_SUBSCRIPTION,
    LIKE_US_ON_FACEBOOK,
    FOLLOW_US_ON_TWITTER,
    FOLLOW_US_ON_INSTAGRAM,
    OPEN_RATE_US,
    OPEN_FORUM,
    SHARE,
    ACTIVATE_SOUND,
    ACTIVATE_BEEPS,
    OPEN_HELP,
    ACTIVATE_REMINDER,
    ACTIVATE_TIPS_STARTUP_SCREEN,
    OPEN_LEGAL_DISCLAIMER,
    RESTORE_PURCHASES,
    UNSUBSCRIBE,
    CONSENT_MANAGEMENT,
    ACTIVATE_VIBRATIONS,
    ACTIVATE_ALWAYS_ON,
    OPEN_SUBSCRIPTION,
    OPEN_ACHIEVEMENTS,
    OPEN_SETTINGS
}
