/*
 * Serves result lists for a category or for favorites by reading the mix selection repository and
 * mapping each Mix through MixToResultParser. The public methods wrap the work in Single.create,
 * so the repository is read only when a subscriber subscribes, and again on every new
 * subscription. The list is delivered through emitSuccessOnActive. getMixResult picks one private
 * fetcher per category name, and every fetcher maps the repository's list into ResultData. An
 * exception thrown by the repository inside the create block reaches the subscriber as an RxJava
 * error.
 */
package com.cytelix.rmr.domain.result

import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.data.RepositoryProvider
import com.cytelix.rmr.domain.entities.ResultData
import com.cytelix.rmr.domain.mixselection.MixSelectionRepository
import com.cytelix.rmr.ext.emitSuccessOnActive
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionGenre

import io.reactivex.Single

import timber.log.Timber

class ResultUseCase : IResultUseCase {

    /**
     * Taken once from RepositoryProvider when the use case is built, and shared by every fetcher
     * below.
     */
    private val repository: MixSelectionRepository<Mix> = RepositoryProvider.mixSelectionRepository

    override fun getMixResult(category: String): Single<List<ResultData>> {
        Timber.d("Get Mix results of $category category")

        // The category is matched against each MixSelectionCategory name in turn; genre categories
        // pass the matching MixSelectionGenre value to getPopularInGenre.
        return Single.create { emitter ->
            when (category) {
                MixSelectionCategory.RECENTLY_PLAYED.categoryName -> emitter.emitSuccessOnActive(getRecentlyPlayed())
                MixSelectionCategory.NEW_RELEASES.categoryName -> emitter.emitSuccessOnActive(getNewReleases())
                MixSelectionCategory.MOST_POPULAR.categoryName -> emitter.emitSuccessOnActive(getMostPopular())
                MixSelectionCategory.POPULAR_IN_DANCE.categoryName -> emitter.emitSuccessOnActive(
                        getPopularInGenre(MixSelectionGenre.DANCE.genre))
                MixSelectionCategory.POPULAR_IN_ROCK.categoryName -> emitter.emitSuccessOnActive(
                        getPopularInGenre(MixSelectionGenre.ROCK.genre))
                MixSelectionCategory.POPULAR_IN_POP.categoryName -> emitter.emitSuccessOnActive(
                        getPopularInGenre(MixSelectionGenre.POP.genre))
                MixSelectionCategory.POPULAR_IN_HIPHOP.categoryName -> emitter.emitSuccessOnActive(
                        getPopularInGenre(MixSelectionGenre.HIPHOP.genre))
                // Any other category is treated as a BPM range.
                else -> emitter.emitSuccessOnActive(getByBPM(category))
            }
        }
    }

    override fun getFavoritesResult(): Single<List<ResultData>> {
        Timber.d("Get Favorites result")

        // Favorites are fetched inside the create block, so each subscription reads the repository
        // again.
        return Single.create { emitter ->
            emitter.emitSuccessOnActive(getFavorites())
        }

    }

    /**
     * Receives the raw category string unchanged, including any category name that matched none of
     * the branches.
     */
    private fun getByBPM(bpm: String): List<ResultData> {
        Timber.d("get mixes by BPM")

        val data = repository.getByBPM(bpm)
        return data.map { MixToResultParser.parse(it) }
    }

    private fun getNewReleases(): List<ResultData> {
        Timber.d("get new releases")

        val data = repository.newReleases
        return data.map { MixToResultParser.parse(it) }
    }

    private fun getRecentlyPlayed(): List<ResultData> {
        Timber.d("get recently played")

        val data = repository.recentlyPlayed
        return data.map { MixToResultParser.parse(it) }
    }

    private fun getFavorites(): List<ResultData> {
        Timber.d("get favorites")

        val data = repository.favorites
        return data.map { MixToResultParser.parse(it) }
    }

    private fun getMostPopular(): List<ResultData> {
        Timber.d("get most popular")

        val data = repository.mostPopular
        return data.map { MixToResultParser.parse(it) }
    }

    /**
     * Called with a genre string from MixSelectionGenre, for example DANCE.genre for the
     * popular-in-dance category.
     */
    private fun getPopularInGenre(genre: String): List<ResultData> {
        Timber.d("get popular in genre by $genre")

        val data = repository.getPopularInGenre(genre)
        return data.map { MixToResultParser.parse(it) }
    }
}
