/*
 * A ResultMusicItem carrying an ID, image URL, title and BPM as text.
 */
package com.cytelix.rmr.domain.entities

data class ResultData(
    val ID: Int,
    val imageUrl: String,
    val title: String,
    val bpm: String
) : ResultMusicItem
