package com.cytelix.rmr.presentation.search

import com.cytelix.rmr.domain.entities.search.Tag

/**
 * One search category (genres, moods, beats per minute) with its tags.
 */
data class Category(val categoryName: String, val tags: List<Tag>) : SearchViewData()
