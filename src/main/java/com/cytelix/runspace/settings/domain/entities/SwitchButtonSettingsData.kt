/*
 * Switch entry that adds a mutable switchValue, which can change in place; as a data class, its
 * equals and copy use all five constructor fields.
 */
package com.cytelix.runspace.settings.domain.entities

import com.cytelix.runspace.settings.data.ItemType
import com.cytelix.runspace.settings.domain.SettingsAction

data class SwitchButtonSettingsData(
    override val viewType: ItemType,
    override val iconId: Int,
    override val title: String,
    override val action: SettingsAction,
    var switchValue: Boolean
): SimpleSettingsData(viewType,iconId, title, action)
