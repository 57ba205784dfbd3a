/*
 * Base settings entry pairing an item view type with its action; it is open so that subclasses can
 * extend it.
 */
package com.cytelix.runspace.settings.domain.entities

import com.cytelix.runspace.settings.data.ItemType
import com.cytelix.runspace.settings.domain.SettingsAction

open class SettingsActionItemData(
    open val viewType: ItemType,
    open val action: SettingsAction
)
