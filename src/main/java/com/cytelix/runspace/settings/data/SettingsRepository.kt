/*
 * Builds two lists of settings entries from string resources and the current UserSettings, adding
 * entries in display order and including some only under conditions. Each list is built in full
 * during the call and wrapped with Single.just. The subscription state, EU flag and switch values
 * are therefore read once, when the method runs, and are not read again when the returned Single
 * is subscribed to.
 */
package com.cytelix.runspace.settings.data

import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.settings.data.ItemSettings.createSimpleItem
import com.cytelix.runspace.settings.data.ItemSettings.createSubscriptionItem
import com.cytelix.runspace.settings.data.ItemSettings.createSwitchButtonItem
import com.cytelix.runspace.settings.domain.SettingsAction.*
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.domain.entities.SettingsActionItemData
import com.cytelix.runspace.settings.domain.usecase.ISettingsRepository
import io.reactivex.Single

/**
 * Keeps no state of its own: resourceProvider supplies the titles and userSettings the flags.
 */
class SettingsRepository(
        private val resourceProvider: ResourceProvider,
        private val userSettings: UserSettings
) : ISettingsRepository {

    /**
     * Returns 6 entries when no subscription is active, with the subscription entry first, and 5
     * entries otherwise.
     */
    override fun getMenuItems(): Single<List<SettingsActionItemData>> {
        val items = ArrayList<SettingsActionItemData>()

        if (!userSettings.isSubscriptionActivated)
            items.add(createSubscriptionItem(OPEN_SUBSCRIPTION))

        items.add(createSimpleItem(R.drawable.trophy_icon, resourceProvider.getString(R.string.achievements),
                OPEN_ACHIEVEMENTS))

        items.add(createSimpleItem(R.drawable.ic_help, resourceProvider.getString(R.string.help), OPEN_HELP))
        items.add(createSimpleItem(R.drawable.ic_sync_subscription, resourceProvider.getString(R.string.sync_subscription), SYNC_SUBSCRIPTION))
        items.add(createSimpleItem(R.drawable.ic_settings_selected, resourceProvider.getString(R.string.settings), OPEN_SETTINGS))
        items.add(createSimpleItem(R.drawable.ic_forums, resourceProvider.getString(R.string.forums), OPEN_FORUM))

        return Single.just(items)
    }

    /**
     * Entry count ranges from 8 to 10: for example, an EU user with an active subscription gets 6
     * + 1 + 2 + 1 = 10 entries, and a non-EU user without one gets 8.
     */
    override fun getSettingsItems(isEuUser: Boolean): Single<List<SettingsActionItemData>> {
        val items = ArrayList<SettingsActionItemData>()
        items.add(createSimpleItem(R.drawable.ic_hinduist_yoga_position, resourceProvider.getString(R.string.calm_reminders),
                ACTIVATE_REMINDER))
        // Switch entries copy their state from UserSettings at build time, so toggling a setting
        // afterwards does not change a list already emitted; call again to get fresh values.
        items.add(createSwitchButtonItem(R.drawable.ic_vibration, resourceProvider.getString(R.string.vibrate),
                ACTIVATE_VIBRATIONS, userSettings.isVibrationAllowed))
        items.add(createSwitchButtonItem(R.drawable.ic_sound_fx, resourceProvider.getString(R.string.ui_sound_fx),
                ACTIVATE_SOUND, userSettings.isUISoundAllowed))
        items.add(createSwitchButtonItem(R.drawable.ic_community_highlight, resourceProvider.getString(R.string.community_highlight), ACTIVATE_TIPS_STARTUP_SCREEN, userSettings.isTipsStartupScreenAllowed))
        items.add(createSwitchButtonItem(R.drawable.ic_always_on, resourceProvider.getString(R.string.always_on),
                ACTIVATE_ALWAYS_ON, userSettings.isAlwaysOnAllowed))
        items.add(createSwitchButtonItem(R.drawable.ic_beeps, resourceProvider.getString(R.string.beeps),
                ACTIVATE_BEEPS, userSettings.isBeepsAllowed))

        // The consent entry sits between the switches and the legal entry only when the caller
        // passes isEuUser as true.
        if (isEuUser) {
            items.add(createSimpleItem(R.drawable.ic_lock,
                    resourceProvider.getString(R.string.consent_management), CONSENT_MANAGEMENT))
        }

        items.add(createSimpleItem(R.drawable.ic_legal_disclaimer,
                resourceProvider.getString(R.string.legal_disclaimer), OPEN_LEGAL_DISCLAIMER))
        items.add(createSimpleItem(R.drawable.ic_sync_subscription,
                resourceProvider.getString(R.string.restore_purchases), RESTORE_PURCHASES))

        // Shown only to subscribers, the reverse of getMenuItems, which shows OPEN_SUBSCRIPTION
        // only to non-subscribers.
        if (userSettings.isSubscriptionActivated)
            items.add(createSimpleItem(R.drawable.ic_unsubscribe,
                    resourceProvider.getString(R.string.cancel_subscription), UNSUBSCRIBE))

        return Single.just(items)
    }
}
