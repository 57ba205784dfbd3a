/*
 * Display options carried in Config: a progress view setting and an item organisation type. Left
 * unset, these default to a RUNS progress view and DEFAULT organisation.
 */
package com.cytelix.achievements.api

class VisualSettings(
    val progressViewConfig: ProgressViewSettings = ProgressViewSettings(ProgressViewType.RUNS),
    val itemsOrganisationType: ItemsOrganisationType = ItemsOrganisationType.DEFAULT
) {
    data class ProgressViewSettings(
        val type: ProgressViewType,
        val title: String = "",
        val enable: Boolean = true
    )

    enum class ProgressViewType {
        RUNS,
        WORKOUTS,
    }

    enum class ItemsOrganisationType {
        MONTH, DEFAULT
    }
}
