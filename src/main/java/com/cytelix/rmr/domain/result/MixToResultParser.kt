/*
 * Converts mix models into ResultData rows of id, art, title and a BPM label; SDK mixes build
 * their title from genre tags, while search mixes keep their own title.
 */
package com.cytelix.rmr.domain.result

import com.quamevio.sdk.models.Mix
import com.quamevio.sdk.models.MixTag
import com.cytelix.rmr.domain.entities.ResultData

object MixToResultParser {
    fun parse(mixes: List<Mix>): List<ResultData> {
        return mixes.map { parse(it) }
    }

    fun parse(mix: Mix): ResultData {
        val id = mix.id
        // Turns a range such as "120to130" into "120-130 BPM"; every occurrence of "to" is
        // replaced.
        val bpm = mix.bpm.replace("to", "-") + " BPM"

        val title = when {
            // Fall back to the genre list when the mix carries no tags.
            mix.mixTags.isEmpty() -> mix.genre.joinToString()
            else -> getMixItemTitle(mix.mixTags)
        }

        val image = mix.art

        return ResultData(id, image, title, bpm)
    }

    fun parseMix(mix: com.cytelix.rmr.domain.entities.search.Mix): ResultData {
        val id = mix.id
        val bpm = mix.bpm.replace("to", "-") + " BPM"
        val title = mix.title
        val image = mix.art

        return ResultData(id, image, title, bpm)
    }

    fun getMixItemTitle(mixTags: ArrayList<MixTag>): String {
        // Keeps only tags of type genre or subgenre, in their original order; if none match, the
        // title is an empty string.
        val genres = mixTags.filter { isGenreTag(it.tagType) }
                .map { it.tag }
        return genres.joinToString()
    }

    fun isGenreTag(tagType: String): Boolean {
        return tagType == "genre" || tagType == "subgenre"
    }
}
