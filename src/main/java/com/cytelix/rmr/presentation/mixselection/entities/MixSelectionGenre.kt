/*
 * Four genres, each mapped to a readable genre name string.
 */
package com.cytelix.rmr.presentation.mixselection.entities

enum class MixSelectionGenre(val genre: String) {
    DANCE("Dance"),
    ROCK("Rock"),
    POP("Pop"),
    HIPHOP("Hip-hop")
}
