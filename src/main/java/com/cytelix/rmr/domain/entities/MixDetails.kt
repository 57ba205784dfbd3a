/*
 * Holds one mix's full detail fields; isFavorite is mutable and defaults to false.
 */
package com.cytelix.rmr.domain.entities

data class MixDetails(
    val id: Int,
    val title: String,
    val art: String,
    val bpm: String,
    val description: String,
    val genres: List<String>,
    val featuredArtists: List<String>,
    var isFavorite: Boolean = false
)
