/*
 * Search-side mix summary; artists defaults to an empty list when omitted.
 */
package com.cytelix.rmr.domain.entities.search

data class Mix(
    val id: Int,
    val title: String,
    val bpm: String,
    val art: String,
    val artists: List<String> = emptyList()
)
