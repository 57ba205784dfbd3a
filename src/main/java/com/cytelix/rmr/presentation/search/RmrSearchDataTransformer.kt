/*
 * Builds the search screen's filter categories and runs mix searches, turning query rows from
 * RmrSearchQueries into Category and Mix lists wrapped in RxJava Singles. Genre and mood
 * categories come from tags grouped by type, while BPM choices come from the mixes themselves.
 * Each search maps query rows into Mix values, using the tag-based title when tags exist and the
 * joined genres otherwise. The combined search runs one query per category, merges the results
 * with zip and then filters them by name.
 */
package com.cytelix.rmr.presentation.search

import com.quamevio.sdk.models.MixTag
import com.cytelix.rmr.domain.RmrSearchQueries
import com.cytelix.rmr.domain.entities.search.CategoryType
import com.cytelix.rmr.domain.entities.search.Mix
import com.cytelix.rmr.domain.entities.search.Tag
import com.cytelix.rmr.domain.result.MixToResultParser
import com.cytelix.rmr.ext.emitSuccessOnActive
import io.reactivex.Single
import io.reactivex.functions.Function3
import timber.log.Timber
import java.util.Calendar
import java.util.Locale

object RmrSearchDataTransformer{

    /**
     * The zipped list is ordered genres, bpms, moods, which differs from the zip argument order
     * genres, moods, bpms.
     */
    fun getCategoriesSingle(): Single<List<Category>> {

        // This query runs when the method is called, not on subscription, and getCategorySingle
        // wraps an already computed value in Single.just. Only the BPM category waits until
        // subscription.
        val groupedMixTags = RmrSearchQueries.getInstance()
                .getAllTags()
                .groupBy { it.tagType }

        val genresSingle = getCategorySingle(CategoryType.Genre, groupedMixTags)
        val moodsSingle = getCategorySingle(CategoryType.Mood, groupedMixTags)
        val bpmSingle = getBpmSingle()

        return Single.zip(genresSingle, moodsSingle, bpmSingle, Function3 { genres, moods, bpms -> listOf(genres, bpms, moods) })
    }

    private fun getCategorySingle(categoryType: CategoryType, tagsMap: Map<String, List<MixTag>>): Single<Category> {
        // The map key is the enum's toString lowercased with the default locale. A missing key
        // gives an empty tag list instead of an error.
        val result = tagsMap[categoryType.toString().lowercase(Locale.getDefault())]?.map {
            // The set removes duplicates as Tag equality defines them before sorting by name.
            Tag(it.tag, categoryType)
        }?.toSet()
                ?.toList()
                ?.sortedBy { it.name }
                ?: emptyList()

        return Single.just(Category(categoryType.type, result))
    }

    private fun getBpmSingle(): Single<Category> = Single.create {

        // The groupBy keys are the distinct bpmClass values.
        val result = RmrSearchQueries.getInstance().getMixes().groupBy { it.bpmClass }
                .keys
                .map { Tag(it!!, CategoryType.Bpm) }
                .sortedBy { it.name }

        it.emitSuccessOnActive(Category(CategoryType.Bpm.type, result))

    }

    fun searchMixesByName(name: String): Single<List<Mix>> {

        // The start time is taken when the Single is built, so the logged duration also counts any
        // wait before subscription.
        val startTime = Calendar.getInstance().timeInMillis

        return Single.create {

            val result = RmrSearchQueries.getInstance()
                    .searchMixesByTitle(name)
                    .map {

                        Mix(
                                id = it.id,
                                title = if (it.mixTags.isNotEmpty()) MixToResultParser.getMixItemTitle(it.mixTags) else it.genre.joinToString(),
                                bpm = it.bpm,
                                art = it.art
                        )
                    }

            val endTime = Calendar.getInstance().timeInMillis

            Timber.i("searchMixesByName $name took ${endTime - startTime} ms to execute")

            it.emitSuccessOnActive(result)
        }
    }

    fun searchMixesByTags(searchConfigMap: Map<CategoryType, List<Tag>>): Single<List<Mix>> {

        val startTime = Calendar.getInstance().timeInMillis

        return Single.create<List<Mix>> {

            val result = RmrSearchQueries.getInstance()
                    .searchMixes(searchConfigMap)
                    .map {

                        // These arguments are positional, so their order must follow Mix's
                        // constructor. Unlike the name search, this also fills in the track
                        // artists.
                        Mix(
                                it.id,
                                if (it.mixTags.isNotEmpty()) MixToResultParser.getMixItemTitle(it.mixTags) else it.genre.joinToString(),
                                it.bpm,
                                it.art,
                                it.trackListing.map { track -> track.trackArtist })
                    }

            val endTime = Calendar.getInstance().timeInMillis

            Timber.i("searchMixesFilter for category ${searchConfigMap.keys} took ${endTime - startTime} ms to execute")

            it.emitSuccessOnActive(result)
        }
    }

    fun searchMixesByTagsAndName(searchConfigMap: Map<CategoryType, List<Tag>>, name: String): Single<List<Mix>> {

        val startTime = Calendar.getInstance().timeInMillis

        // Each category is searched on its own and the results are concatenated, keeping one entry
        // per mix id even when a mix matches several categories.
        val genreSingle = searchByCategory(CategoryType.Genre, searchConfigMap)
        val bpmSingle = searchByCategory(CategoryType.Bpm, searchConfigMap)
        val moodSingle = searchByCategory(CategoryType.Mood, searchConfigMap)

        // Zip emits only after all three category searches succeed, and it fails if any one of
        // them fails.
        return Single.zip(
                genreSingle, bpmSingle, moodSingle, Function3 { genreResult: List<Mix>, bpmMixes: List<Mix>, categoriesResult: List<Mix> ->

                    val endTime = Calendar.getInstance().timeInMillis
                    Timber.i("searchMixesAppend took a total of ${endTime - startTime} ms to execute")

                    // Keeps mixes whose title or any track artist contains the name, ignoring case
                    return@Function3 (genreResult + bpmMixes + categoriesResult).distinctBy { it.id }.filter {
                        // An empty name matches every title, so every merged mix passes the
                        // filter.
                        return@filter it.title.lowercase(Locale.ROOT).contains(name.lowercase(Locale.ROOT))
                                || it.artists.any {
                            return@any it.lowercase(Locale.ROOT).contains(name.lowercase(Locale.ROOT))
                        }
                    }
                }
        )
    }

    /**
     * The whole map is passed along with the one category type being searched.
     */
    private fun searchByCategory(categoryType: CategoryType, categoryConfigMap: Map<CategoryType, List<Tag>>): Single<List<Mix>> = Single.create {

        val result = RmrSearchQueries.getInstance()
                .searchMixesByCategory(categoryType, categoryConfigMap)
                .map {

                    Mix(
                            id = it.id,
                            title = if (it.mixTags.isNotEmpty()) MixToResultParser.getMixItemTitle(it.mixTags) else it.genre.joinToString(),
                            bpm = it.bpm,
                            art = it.art,
                            artists = it.trackListing.map { track -> track.trackArtist }
                    )
                }

        it.emitSuccessOnActive(result)
    }
}
