/*
 * Loads the mix-selection screen's data through a wrapper use case and publishes it as three
 * LiveData streams: the category list, a favorites category and a recently played category.
 * getMixes starts all three loads, and the favorites and recently played loads can also be
 * refreshed alone. Results are posted with postValue, so values emitted on any thread reach
 * observers on the main thread. Each subscription is added to the base class's subscriptions
 * container.
 */
package com.cytelix.rmr.presentation.mixselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.rmr.domain.mixselection.MixSelectionUseCase
import com.cytelix.rmr.domain.mixselection.MixSelectionWrapperUseCase
import com.cytelix.rmr.presentation.base.BaseViewModel
import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData
import timber.log.Timber

class MixSelectionViewModel : BaseViewModel() {
    /**
     * The use case is built here directly and not passed in, so this view model always uses
     * MixSelectionUseCase.
     */
    private val mixSelectionWrapperUseCase = MixSelectionWrapperUseCase(MixSelectionUseCase())

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _mixSelectionCategoriesViewData = MutableLiveData<List<CategoryViewData>>()
    val mixSelectionCategoriesViewData: LiveData<List<CategoryViewData>> = _mixSelectionCategoriesViewData

    private val _favoritesCategoryViewData = MutableLiveData<CategoryViewData>()
    val favoritesCategoryViewData: LiveData<CategoryViewData> = _favoritesCategoryViewData

    private val _recentlyPlayedCategoryViewData = MutableLiveData<CategoryViewData>()
    val recentlyPlayedCategoryViewData: LiveData<CategoryViewData> = _recentlyPlayedCategoryViewData

    fun getMixes() {
        // Only the category load sets or clears this flag, so loading can read false while
        // favorites or recently played are still pending.
        _loading.postValue(true)
        subscriptions.add(
            mixSelectionWrapperUseCase
                .getMixSelectionItems()
                .subscribe(
                    {
                        _mixSelectionCategoriesViewData.postValue(it)
                        // Loading is cleared on success and on error.
                        _loading.postValue(false)
                    },
                    {
                        // Errors are logged and loading is cleared; observers receive no new categories.
                        Timber.d(it)
                        _loading.postValue(false)
                    }
                )
        )
        // These start right after the category subscription is made, without waiting for its
        // result.
        getFavorites()
        getRecentlyPlayed()
    }

    fun getFavorites() {
        subscriptions.add(
            mixSelectionWrapperUseCase
                .getFavoriteMixes()
                .subscribe(
                    {
                        _favoritesCategoryViewData.postValue(it)
                    },
                    {
                        // Failures are logged at error level, unlike the category load, and leave
                        // the last posted favorites in place.
                        Timber.e(it)
                    }
                )
        )
    }

    fun getRecentlyPlayed() {
        subscriptions.add(
            mixSelectionWrapperUseCase
                .getRecentlyPlayedMixes()
                .subscribe(
                    {
                        _recentlyPlayedCategoryViewData.postValue(it)
                    },
                    {
                        // As with favorites, a failure leaves the last recently played value
                        // unchanged for observers.
                        Timber.e(it)
                    }
                )
        )
    }
}
