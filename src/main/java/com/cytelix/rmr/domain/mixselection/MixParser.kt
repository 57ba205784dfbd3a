/*
 * Turns SDK mix models into display items that keep the id and art and carry a comma-separated
 * genre title.
 */
package com.cytelix.rmr.domain.mixselection

import com.quamevio.sdk.models.Mix
import com.quamevio.sdk.models.MixTag
import com.cytelix.rmr.presentation.mixselection.entities.MixItem

object MixParser {

    fun parse(mixes: List<Mix>): List<MixItem> {
        return mixes.map { parse(it) }
    }

    fun parse(mix: Mix): MixItem {
        // Tags, when present, take priority over the genre list, even when none of them is a genre
        // or subgenre tag and the title ends up empty.
        val title = if (mix.mixTags.isEmpty()) {
            mix.genre.joinToString()
        } else getMixItemTitle(mix.mixTags)
        return MixItem(mix.id, title, mix.art)
    }

    /**
     * For tags Rock (genre), Happy (mood), Indie (subgenre) this yields "Rock, Indie", keeping the
     * tags' order.
     */
    private fun getMixItemTitle(mixTags: ArrayList<MixTag>): String {
        return mixTags
            .filter { isGenreTag(it.tagType) }
            .map { it.tag }
            .joinToString()
    }

    private fun isGenreTag(tagType: String): Boolean {
        return tagType == GENRE_TYPE_TAG
                || tagType == SUBGENRE_TYPE_TAG
    }

    private const val GENRE_TYPE_TAG = "genre"
    private const val SUBGENRE_TYPE_TAG = "subgenre"
}
