/*
 * Builds settings list entries and tags each with the ItemType that matches its kind, so callers
 * never pass a type by hand.
 */
package com.cytelix.runspace.settings.data

import com.cytelix.runspace.settings.domain.SettingsAction
import com.cytelix.runspace.settings.domain.entities.SettingsActionItemData
import com.cytelix.runspace.settings.domain.entities.SimpleSettingsData
import com.cytelix.runspace.settings.domain.entities.SwitchButtonSettingsData

object ItemSettings {

    fun createSimpleItem(iconId: Int, title: String, action: SettingsAction): SimpleSettingsData {
        return SimpleSettingsData(ItemType.SIMPLE, iconId, title, action)
    }

    /**
     * Declared to return SimpleSettingsData, so SwitchButtonSettingsData must extend it for this
     * to compile; switchValue is passed straight through as the entry's on/off value.
     */
    fun createSwitchButtonItem(iconId: Int, title: String, action: SettingsAction, switchValue: Boolean): SimpleSettingsData {
        return SwitchButtonSettingsData(ItemType.SWITCH_BUTTON, iconId, title, action, switchValue)
    }

    /**
     * Subscription entries carry only an action, with no icon or title.
     */
    fun createSubscriptionItem(action: SettingsAction): SettingsActionItemData {
        return SettingsActionItemData(ItemType.SUBSCRIPTION, action)
    }
}
