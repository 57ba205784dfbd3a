/*
 * Search tag categories, each paired with a readable label string.
 */
package com.cytelix.rmr.domain.entities.search

enum class CategoryType(val type: String) {
    Genre("Genres"),
    Mood("Moods"),
    Bpm("Beats per minute")
}
