/*
 * Stores the user's settings, consent choices, reminder schedules, streak achievements and
 * subscription flags as key-value entries through an injected SharedPrefHelper. Each getter reads
 * from storage every time, and the class keeps no copy of its own, so a write is visible to the
 * next read. Feature toggles default to on, while reminders, streaks and subscription flags
 * default to off. Consent statuses are Ints that start at NO_SELECTED, and isConsentModified
 * combines them with an EU check to report whether a choice is still missing. Two pairs of calls
 * depend on each other: incrementAppStartCount feeds isFirstOpening, and
 * setCommunityScreenShownDate feeds shouldShowCommunityScreen.
 */
package com.cytelix.runspace.settings.domain

import com.cytelix.runspace.core.presentation.util.SharedPrefHelper
import com.cytelix.runspace.core.presentation.util.location.checkIfEuUser
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementAcceptType
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserSettingsSharedPref : UserSettings, KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a SharedPrefHelper definition must be registered
     * before any property here is read.
     */
    private val sharedPrefHelper: SharedPrefHelper by inject()

    /**
     * These strings are the stored keys. If one is renamed, values already written under the old
     * text will no longer be read.
     */
    private val REMINDER_MINDFULNESS = "REMINDER_MINDFULNESS"
    private val REMINDER_POSITIVE_AFFIRMATION = "REMINDER_POSITIVE_AFFIRMATION"
    private val REMINDER_RUNSPACE = "REMINDER_RUNSPACE"
    private val REMINDER_MINDFULNESS_TIME = "REMINDER_MINDFULNESS_TIME"
    private val REMINDER_RUNSPACE_DAYS = "REMINDER_RUNSPACE_DAYS"
    private val REMINDER_POSITIVE_AFFIRMATION_TIME = "REMINDER_POSITIVE_AFFIRMATION_TIME"
    private val REMINDER_RUNSPACE_TIME = "REMINDER_RUNSPACE_TIME"

    private val KEY_VIBRATION = "KEY_VIBRATION"
    private val KEY_UI_SOUND = "KEY_UI_SOUND"
    private val KEY_TIPS_SCREEN = "KEY_TIPS_SCREEN"
    private val KEY_ALWAYS_ON = "KEY_ALWAYS_ON"
    private val KEY_BEEPS = "KEY_BEEPS"
    private val KEY_APP_START_COUNT = "KEY_APP_START_COUNT"

    private val CRASHLYTICS = "CRASHLYTICS"
    private val ANALYTICS = "ANALYTICS"
    private val PERFORMANCE = "PERFORMANCE"
    private val APPIRATER = "APPIRATER"

    /**
     * The stored key text differs from the field name. Changing the string to match would make
     * every previously saved date unreadable.
     */
    private val COMMUNITY_WAS_SHOWN_IN_LAST_TIME = "TIPS_WAS_SHOWN_IN_LAST_TIME"

    /**
     * The getter of isSubscriptionActivated checks both keys, but its setter writes only the first
     * one.
     */
    private val SHARED_PREF_KEY_SUBSCRIPTION_ACTIVATED = "activated_subscription"
    private val SHARED_PREF_KEY_APP_SHARED_SUBSCRIPTION_ACTIVATED = "shared_subscription"

    private val SUBSCRIPTION_SYNCHRONIZATION_IN_PROGRESS = "SUBSCRIPTION_SYNCHRONIZATION_IN_PROGRESS"

    // Streak flags
    private val KEY_5_DAY_STREAK = "KEY_5_DAY_STREAK"
    private val KEY_2_WEEKS_STREAK = "KEY_2_WEEKS_STREAK"
    private val KEY_1_MONTH_STREAK = "KEY_1_MONTH_STREAK"
    private val KEY_15_MILES_STREAK = "KEY_15_MILES_STREAK"
    private val KEY_25_MILES_STREAK = "KEY_25_MILES_STREAK"
    private val KEY_50_MILES_STREAK = "KEY_50_MILES_STREAK"
    private val KEY_100_MILES_STREAK = "KEY_100_MILES_STREAK"

    /**
     * Vibration, UI sound, tips screen, always-on and beeps read as true until they are flipped
     * for the first time.
     */
    override val isVibrationAllowed: Boolean get() = sharedPrefHelper.getBoolean(KEY_VIBRATION, true)

    override val isUISoundAllowed: Boolean get() = sharedPrefHelper.getBoolean(KEY_UI_SOUND, true)

    override val isTipsStartupScreenAllowed: Boolean get() = sharedPrefHelper.getBoolean(KEY_TIPS_SCREEN, true)

    override val isAlwaysOnAllowed: Boolean get() = sharedPrefHelper.getBoolean(KEY_ALWAYS_ON, true)

    /**
     * Reminders read as false until the user turns them on.
     */
    override val isMindfulnessReminderAllowed: Boolean get() {
        return sharedPrefHelper.getBoolean(REMINDER_MINDFULNESS, false)
    }

    override val isPositiveAffirmationReminderAllowed: Boolean get() {
        return sharedPrefHelper.getBoolean(REMINDER_POSITIVE_AFFIRMATION, false)
    }

    override val isRunspaceReminderAllowed: Boolean get() {
        return sharedPrefHelper.getBoolean(REMINDER_RUNSPACE, false)
    }

    override val isBeepsAllowed: Boolean get() = sharedPrefHelper.getBoolean(KEY_BEEPS, true)

    /**
     * Both 0 (incrementAppStartCount never called) and 1 (called once on the first launch) count
     * as first opening. After a second increment the count is 2 and this returns false.
     */
    override fun isFirstOpening(): Boolean {
        val appStartCount = sharedPrefHelper.getInt(KEY_APP_START_COUNT, 0)
        return appStartCount <= 1
    }

    override fun flipVibrationAllow() {
        sharedPrefHelper.flipBooleanValue(KEY_VIBRATION)
    }

    override fun flipUISoundAllow() {
        sharedPrefHelper.flipBooleanValue(KEY_UI_SOUND)
    }

    override fun flipTipsStartupScreenAllow() {
        sharedPrefHelper.flipBooleanValue(KEY_TIPS_SCREEN)
    }

    override fun flipAlwaysOnAllow() {
        sharedPrefHelper.flipBooleanValue(KEY_ALWAYS_ON)
    }

    override fun flipBeepsAllow() {
        sharedPrefHelper.flipBooleanValue(KEY_BEEPS)
    }

    /**
     * The false passed here is the same default the matching getter uses, so the flip starts from
     * the value the getter reports.
     */
    override fun flipMindfulnessReminderAllowed() {
        sharedPrefHelper.flipBooleanValue(REMINDER_MINDFULNESS, false)
    }

    override fun flipPositiveAffirmationReminderAllowed() {
        sharedPrefHelper.flipBooleanValue(REMINDER_POSITIVE_AFFIRMATION, false)
    }

    override fun flipRunspaceReminderAllowed() {
        sharedPrefHelper.flipBooleanValue(REMINDER_RUNSPACE, false)
    }

    override fun incrementAppStartCount() {
        // An absent count reads as 0, so the first call stores 1.
        val startCount = sharedPrefHelper.getInt(KEY_APP_START_COUNT, 0) + 1
        sharedPrefHelper.setInt(KEY_APP_START_COUNT, startCount)
    }

    /**
     * This holds a ConsentManagementAcceptType value as an Int and reads as NO_SELECTED until it
     * is set. Any value may be stored, and only isAccepted interprets it.
     */
    override var crashlyticsAcceptStatus: Int
        get() {
        return sharedPrefHelper.getInt(CRASHLYTICS, ConsentManagementAcceptType.NO_SELECTED.value)
    }

        set(value) {
        sharedPrefHelper.setInt(CRASHLYTICS, value)
    }

    override var analyticsAcceptStatus: Int
        get() {
        return sharedPrefHelper.getInt(ANALYTICS, ConsentManagementAcceptType.NO_SELECTED.value)
    }

        set(value) {
        sharedPrefHelper.setInt(ANALYTICS, value)
    }

    override fun shouldShowCommunityScreen(): Boolean {
        val lastDate = sharedPrefHelper.getLong(COMMUNITY_WAS_SHOWN_IN_LAST_TIME)
        // Both timestamps are truncated to whole days since the epoch (UTC) before subtracting, so
        // this counts calendar-day boundaries, not 24-hour spans. For example, 23:00 on one day
        // and 01:00 on the next give a difference of 1, so the result is true. Two times on the
        // same day give 0, so it is false. A clock set backwards gives a negative value, which is
        // also false.
        val changingDiff = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toDays(lastDate)
        return changingDiff > 0
    }

    override var performanceAcceptStatus: Int
        get() {
        return sharedPrefHelper.getInt(PERFORMANCE, ConsentManagementAcceptType.NO_SELECTED.value)
    }

        set(value) {
        sharedPrefHelper.setInt(PERFORMANCE, value)
    }

    override var appiraterAcceptStatus: Int
        get() {
        return sharedPrefHelper.getInt(APPIRATER, ConsentManagementAcceptType.NO_SELECTED.value)
    }

        set(value) {
        sharedPrefHelper.setInt(APPIRATER, value)
    }

    /**
     * The value must be epoch milliseconds, because shouldShowCommunityScreen converts it with
     * MILLISECONDS.toDays.
     */
    override fun setCommunityScreenShownDate(value: Long) {
        sharedPrefHelper.setLong(COMMUNITY_WAS_SHOWN_IN_LAST_TIME, value)
    }

    override var isSubscriptionActivated: Boolean
        get() {
        // The result is true if either flag is set. Writing false clears only the activated key,
        // so a set shared flag still makes this read true.
        return sharedPrefHelper.getBoolean(SHARED_PREF_KEY_SUBSCRIPTION_ACTIVATED, false) ||
                sharedPrefHelper.getBoolean(SHARED_PREF_KEY_APP_SHARED_SUBSCRIPTION_ACTIVATED, false)
    }

        set(value) {
        sharedPrefHelper.setBoolean(SHARED_PREF_KEY_SUBSCRIPTION_ACTIVATED, value)
    }

    /**
     * The reminder time and day values are stored as plain strings; this class applies no format
     * or validation, so callers own the encoding. Null while none is stored.
     */
    override fun getMindfulnessReminderTime(): String? {
        return sharedPrefHelper.getString(REMINDER_MINDFULNESS_TIME).ifEmpty { null }
    }

    override fun setMindfulnessReminderTime(value: String) {
        sharedPrefHelper.setString(REMINDER_MINDFULNESS_TIME, value)
    }

    override fun getPositiveAffirmationReminderTime(): String? {
        return sharedPrefHelper.getString(REMINDER_POSITIVE_AFFIRMATION_TIME).ifEmpty { null }
    }

    override fun setPositiveAffirmationReminderTime(value: String) {
        sharedPrefHelper.setString(REMINDER_POSITIVE_AFFIRMATION_TIME, value)
    }

    override fun getRunspaceReminderTime(): String? {
        return sharedPrefHelper.getString(REMINDER_RUNSPACE_TIME).ifEmpty { null }
    }

    override fun setRunspaceReminderTime(value: String) {
        sharedPrefHelper.setString(REMINDER_RUNSPACE_TIME, value)
    }

    override var runspaceReminderDays: String?
        get() {
       return sharedPrefHelper.getString(REMINDER_RUNSPACE_DAYS).ifEmpty { null }
    }

        set(value) {
        // Null is stored as an empty string, and the getter maps empty back to null, so null
        // round-trips. Setting "" also reads back as null.
        sharedPrefHelper.setString(REMINDER_RUNSPACE_DAYS, value.orEmpty())
    }

    /**
     * The answer is delivered only through onReceived, from inside the checkIfEuUser callback, so
     * callers must not expect a return value. For non-EU users it is always false and no status is
     * read. For EU users it is true as soon as any of the four statuses is still NO_SELECTED.
     */
    override fun isConsentModified(onReceived: (Boolean) -> Unit) {
        checkIfEuUser { isEu ->
            when {
                isEu.not() -> {
                    onReceived(false)
                }
                // The check order only decides which branch fires first. For example, if
                // crashlytics is accepted but analytics is NO_SELECTED, the analytics branch
                // returns true.
                hasDefaultValue(::crashlyticsAcceptStatus) -> {
                    onReceived(true)
                }
                hasDefaultValue(::analyticsAcceptStatus) -> {
                    onReceived(true)
                }
                hasDefaultValue(::performanceAcceptStatus) -> {
                    onReceived(true)
                }
                // If all four statuses hold a stored choice, onReceived is called with false.
                hasDefaultValue(::appiraterAcceptStatus) -> {
                    onReceived(true)
                }
                else -> {
                    onReceived(false)
                }
            }
        }
    }

    /**
     * This is pure and reads no storage. Only the ACCEPTED value gives true, and NO_SELECTED or
     * any other Int gives false.
     */
    override fun isAccepted(acceptTypeValue: Int) =
        acceptTypeValue == ConsentManagementAcceptType.ACCEPTED.value

    /**
     * Each streak flag reads false until its setter stores true, and deleteHistory sets all of
     * them back to false.
     */
    override fun is5DayStreakFinished() = sharedPrefHelper.getBoolean(KEY_5_DAY_STREAK, false)

    override fun set5DayStreakFinished(value: Boolean) {
        sharedPrefHelper.setBoolean(KEY_5_DAY_STREAK, value)
    }

    override fun is2WeeksStreakFinished() = sharedPrefHelper.getBoolean(KEY_2_WEEKS_STREAK, false)

    override fun set2WeeksStreakFinished(value: Boolean) {
        sharedPrefHelper.setBoolean(KEY_2_WEEKS_STREAK, value)
    }

    override fun is1MonthStreakFinished() = sharedPrefHelper.getBoolean(KEY_1_MONTH_STREAK, false)

    override fun set1MonthStreakFinished(value: Boolean) {
        sharedPrefHelper.setBoolean(KEY_1_MONTH_STREAK, value)
    }

    override fun is15MilesStreakFinished(): Boolean = sharedPrefHelper.getBoolean(KEY_15_MILES_STREAK, false)

    override fun set15MilesStreakFinished(value: Boolean) {
        sharedPrefHelper.setBoolean(KEY_15_MILES_STREAK, value)
    }

    override fun is25MilesStreakFinished(): Boolean = sharedPrefHelper.getBoolean(KEY_25_MILES_STREAK, false)

    override fun set25MilesStreakFinished(value: Boolean) {
        sharedPrefHelper.setBoolean(KEY_25_MILES_STREAK, value)
    }

    override fun is50MilesStreakFinished(): Boolean = sharedPrefHelper.getBoolean(KEY_50_MILES_STREAK, false)

    override fun set50MilesStreakFinished(value: Boolean) {
        sharedPrefHelper.setBoolean(KEY_50_MILES_STREAK, value)
    }

    override fun is100MilesStreakFinished(): Boolean = sharedPrefHelper.getBoolean(KEY_100_MILES_STREAK, false)

    override fun set100MilesStreakFinished(value: Boolean) {
        sharedPrefHelper.setBoolean(KEY_100_MILES_STREAK, value)
    }

    /**
     * The flag is persisted, so a true value outlives the process until it is explicitly set back
     * to false.
     */
    override fun isSubscriptionSynchronizationInProgress(): Boolean
            = sharedPrefHelper.getBoolean(SUBSCRIPTION_SYNCHRONIZATION_IN_PROGRESS, false)

    override fun setSubscriptionSynchronizationInProgress(value: Boolean) {
        sharedPrefHelper.setBoolean(SUBSCRIPTION_SYNCHRONIZATION_IN_PROGRESS, value)
    }

    /**
     * This resets only the seven streak flags. Toggles, consent statuses, reminders, subscription
     * flags and the app start count are left as they are.
     */
    override fun deleteHistory() {
        set5DayStreakFinished(false)
        set2WeeksStreakFinished(false)
        set1MonthStreakFinished(false)
        set15MilesStreakFinished(false)
        set25MilesStreakFinished(false)
        set50MilesStreakFinished(false)
        set100MilesStreakFinished(false)
    }

    // region Private

    private fun hasDefaultValue(block: () -> Int): Boolean {
        return block() == ConsentManagementAcceptType.NO_SELECTED.value
    }

    // endregion
}
