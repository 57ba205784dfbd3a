/*
 * Immutable value holding a song's id, title, album and artist.
 */
package com.cytelix.runspace.music.domain.entities

data class Song(
    val id: Long,
    val title: String,
    val album: String,
    val artist: String
)
