/*
 * Adds an icon resource id and a title to the base entry, and passes the view type and action to
 * the parent constructor.
 */
package com.cytelix.runspace.settings.domain.entities

import com.cytelix.runspace.settings.data.ItemType
import com.cytelix.runspace.settings.domain.SettingsAction

open class SimpleSettingsData(
    override val viewType: ItemType,
    open val iconId: Int,
    open val title: String,
    override val action: SettingsAction
): SettingsActionItemData(viewType, action)
