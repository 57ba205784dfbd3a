package com.cytelix.rmr.domain

import com.quamevio.sdk.models.Mix
import com.quamevio.sdk.models.MixTag
import com.cytelix.rmr.domain.entities.search.CategoryType
import com.cytelix.rmr.domain.entities.search.Tag
import com.cytelix.rmr.domain.mixselection.MixSelectionRepository

/**
 * This class serves as an utility for different search criteria
 * **/
class RmrSearchQueries private constructor(
    private val mixSelectionRepository: MixSelectionRepository<Mix>
) {
    /**
     * Cache filled on first use and never refreshed, so tags of releases that arrive later are not
     * seen.
     */
    private val tags = mutableListOf<MixTag>()

    /**
     * This will search within the new releases
     * @return Every tag added to every playlist
     * **/
    fun getAllTags(): List<MixTag> {
        // The set removes duplicate tags; if there are no releases the cache stays empty and is
        // rebuilt on each call.
        if (tags.isEmpty()) tags.addAll(mixSelectionRepository.newReleases
                .map(Mix::getMixTags).flatten().toSet().toList())
        return tags
    }

    /**
     * This will search within the new releases
     * @return All Mixes
     * **/
    fun getMixes(): List<Mix> = mixSelectionRepository.newReleases

    /**
     * This will search within the new releases
     * Given a search criteria will search the track artists and the title of every mix
     * @param searchString criteria used
     * **/
    fun searchMixesByTitle(searchString: String): List<Mix> {
        // Both sides are lowercased, so matching ignores case; an empty query matches every mix.
        val query = searchString.lowercase()
        return getMixes().filter {
            it.trackListing.any { track ->
                track.trackArtist.lowercase().contains(query)
            } || it.title.lowercase().contains(query)
        }
    }

    /**
     * This will search within the new releases
     * Given a search criteria this will search the tags added to every mix to find the matching results
     * @param searchConfigMap criteria used
     * **/
    fun searchMixes(searchConfigMap: Map<CategoryType, List<Tag>>): List<Mix> {
        // A map with no keys returns nothing rather than every mix.
        if (searchConfigMap.keys.isEmpty()) return emptyList()
        val allTags = getAllTags()
        // An absent Genre key keeps every tagged mix id; a present but empty list keeps none.
        val genreMixIds = if (searchConfigMap[CategoryType.Genre] != null) {
            allTags
                .filter { searchConfigMap[CategoryType.Genre]?.map(Tag::name)?.contains(it.tag) ?: true }
                .map(MixTag::getMixId) } else allTags.map(MixTag::getMixId)
        val moodMixIds = if (searchConfigMap[CategoryType.Mood] != null) {
            allTags.filter {
                searchConfigMap[CategoryType.Mood]?.map(Tag::name)?.contains(it.tag) ?: true
            }.map(MixTag::getMixId)
        } else allTags.map(MixTag::getMixId)
        // A mix needs some tag matching genre and some matching mood, not one tag matching both.
        // Mixes with no tags never pass.
        val filteredIds = allTags
            .filter { genreMixIds.contains(it.mixId) && moodMixIds.contains(it.mixId) }
            .map(MixTag::getMixId).toSet()
        val filteredMixes = getMixes().filter { filteredIds.contains(it.id) }
        // Bpm compares tag names with the mix's bpmClass, not with its tags. For example, a Bpm
        // list naming only one class drops mixes of every other class.
        return if (searchConfigMap.containsKey(CategoryType.Bpm)) filteredMixes
            .filter {
                searchConfigMap[CategoryType.Bpm]?.map(Tag::name)?.contains(it.bpmClass) == true
            } else filteredMixes
    }


    /**
     * This will search within the new releases
     * Given a search criteria for a specific category this will search the tags added to every mix to find the matching results
     * @param categoryType
     * @param searchConfigMap criteria used
     *
     * **/
    fun searchMixesByCategory(
        categoryType: CategoryType,
        searchConfigMap: Map<CategoryType, List<Tag>>
    ): List<Mix> {
        // Only the given category is used; other entries in the map are ignored, and a missing
        // entry gives an empty result.
        return if (searchConfigMap[categoryType] != null) {
            if (categoryType == CategoryType.Bpm) getMixes().filter {
                searchConfigMap[CategoryType.Bpm]?.map(Tag::name)
                    ?.contains(it.bpmClass) == true
            }
            else {
                val allTags = getAllTags()
                getMixes().filter { mix ->
                    allTags.filter { searchConfigMap[categoryType]?.map(Tag::name)
                            ?.contains(it.tag) == true }.map(MixTag::getMixId)
                        .toSet().contains(mix.id)
                }
            }
        } else emptyList()
    }

    /**
     * init must run before getInstance, which throws otherwise. Later init calls are ignored, so
     * the first repository is kept.
     */
    companion object {
        @Volatile
        private var instance: RmrSearchQueries? = null

        fun getInstance(): RmrSearchQueries = instance ?: throw IllegalAccessException("${this::class.simpleName} must be initialized first")

        fun init(mixSelectionRepository: MixSelectionRepository<Mix>) {
            if (instance == null) {
                instance = RmrSearchQueries(mixSelectionRepository)
            }
        }
    }
}
