package com.cytelix.runspace.settings.data

/**
 * The row kinds of the settings list; value is the RecyclerView view type.
 */
enum class ItemType(val value: Int) {
    /**
     * These values serve as the RecyclerView view types, so each must stay distinct.
     */
    SIMPLE(0),
    SWITCH_BUTTON(1),
    SUBSCRIPTION(2)
}
