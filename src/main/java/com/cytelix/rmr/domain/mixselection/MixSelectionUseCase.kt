/*
 * Builds the mix selection categories from the repository. getMixSelectionItems first asks the
 * repository to load its lists. Once the listener reports success, it reads each list back through
 * the private getters, trims most of them to ten entries and converts them with MixParser. The
 * single-category methods skip that loading step and read whatever the repository holds when
 * subscribed.
 */
package com.cytelix.rmr.domain.mixselection

import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.data.RepositoryProvider
import com.cytelix.rmr.domain.MixLoadingListener
import com.cytelix.rmr.ext.emitErrorOnActive
import com.cytelix.rmr.ext.emitSuccessOnActive
import com.cytelix.rmr.presentation.mixselection.entities.BpmItem
import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionGenre

import io.reactivex.Single

class MixSelectionUseCase : IMixSelectionUseCase {

    /**
     * Taken from the shared provider once, at construction, so every read in this use case goes
     * through that one instance.
     */
    private val repository: MixSelectionRepository<Mix> = RepositoryProvider.mixSelectionRepository

    companion object {
        /**
         * Cap on entries per category; the BPM category is the only one not trimmed to it.
         */
        const val MIX_SELECTION_ITEM_LIMIT = 10
    }

    override fun getMixSelectionItems(): Single<List<CategoryViewData>> {
        return Single.create { emitter ->
            repository.initMixLists(object : MixLoadingListener<Mix> {
                // The list passed in is not used; categories are read back from the repository's
                // properties, only after initMixLists has reported success, and emitted in this
                // fixed order of nine.
                override fun onSuccess(result: List<Mix>) {
                    emitter.emitSuccessOnActive(
                        listOf(
                            favorites,
                            recentlyPlayed,
                            newReleases,
                            mostPopular,
                            popularByBpm,
                            getPopularInGenre(MixSelectionGenre.DANCE.genre, MixSelectionCategory.POPULAR_IN_DANCE),
                            getPopularInGenre(MixSelectionGenre.ROCK.genre, MixSelectionCategory.POPULAR_IN_ROCK),
                            getPopularInGenre(MixSelectionGenre.POP.genre, MixSelectionCategory.POPULAR_IN_POP),
                            getPopularInGenre(MixSelectionGenre.HIPHOP.genre, MixSelectionCategory.POPULAR_IN_HIPHOP)
                        )
                    )
                }

                override fun onError(throwable: Throwable) {
                    // A loading failure is passed to the emitter as an error instead of a category
                    // list.
                    emitter.emitErrorOnActive(throwable)
                }
            })
        }
    }

    override fun getFavoriteMixes(): Single<CategoryViewData> {
        // Does not call initMixLists, so the result reflects whatever the repository's favorites
        // list holds at subscription time.
        return Single.create { emitter -> emitter.emitSuccessOnActive(favorites) }
    }

    override fun getRecentlyPlayedMixes(): Single<CategoryViewData> {
        return Single.create { emitter -> emitter.emitSuccessOnActive(recentlyPlayed) }
    }


    /********************************
     * MIX SELECTION CATEGORY DATA
     *******************************/
    private val recentlyPlayed: CategoryViewData
        get() {
            // Computed on every access, so each emission reflects the repository's list at that
            // moment; for example, 25 recent mixes become the first 10 as MixItems.
            val category = MixSelectionCategory.RECENTLY_PLAYED
            val list = repository.recentlyPlayed
                .take(MIX_SELECTION_ITEM_LIMIT)
                .map { MixParser.parse(it) }

            return CategoryViewData(category, list)
        }

    private val favorites: CategoryViewData
        get() {
            val category = MixSelectionCategory.FAVORITES
            val list = repository.favorites
                .take(MIX_SELECTION_ITEM_LIMIT)
                .map { MixParser.parse(it) }

            return CategoryViewData(category, list)
        }

    private val popularByBpm: CategoryViewData
        get() {
            // Not capped at the item limit, and each mix becomes a BpmItem of id and BPM class
            // rather than a parsed MixItem.
            val category = MixSelectionCategory.POPULAR_BY_BPM
            val list = repository.popularByBpm
                .map { BpmItem(it.id, it.bpmClass) }

            return CategoryViewData(category, list)
        }

    private val newReleases: CategoryViewData
        get() {
            val category = MixSelectionCategory.NEW_RELEASES
            val list = repository.newReleases
                .take(MIX_SELECTION_ITEM_LIMIT)
                .map { MixParser.parse(it) }

            return CategoryViewData(category, list)
        }

    private val mostPopular: CategoryViewData
        get() {
            val category = MixSelectionCategory.MOST_POPULAR
            val list = repository.mostPopular
                .take(MIX_SELECTION_ITEM_LIMIT)
                .map { MixParser.parse(it) }

            return CategoryViewData(category, list)
        }

    /**
     * Shared by the four genre categories: the genre string selects the repository list and the
     * category labels the result.
     */
    private fun getPopularInGenre(
        genre: String,
        category: MixSelectionCategory
    ): CategoryViewData {
        val list = repository.getPopularInGenre(genre)
            .take(MIX_SELECTION_ITEM_LIMIT)
            .map { MixParser.parse(it) }

        return CategoryViewData(category, list)
    }

}
