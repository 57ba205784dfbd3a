/*
 * The fixed set of selection sections, each with a readable categoryName; ordinal order follows
 * declaration, from Favorites first to Popular in Hip-Hop last.
 */
package com.cytelix.rmr.presentation.mixselection.entities

enum class MixSelectionCategory(val categoryName: String) {
    FAVORITES("Favorites"),
    RECENTLY_PLAYED("Recently Played"),
    NEW_RELEASES("New Releases"),
    MOST_POPULAR("Most Popular"),
    POPULAR_BY_BPM("Popular by BPM"),
    POPULAR_IN_DANCE("Popular in Dance"),
    POPULAR_IN_ROCK("Popular in Rock"),
    POPULAR_IN_POP("Popular in Pop"),
    POPULAR_IN_HIPHOP("Popular in Hip-Hop")
}
