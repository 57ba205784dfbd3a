package com.cytelix.rmr.presentation.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.rmr.presentation.base.BaseViewModel
import io.reactivex.schedulers.Schedulers

class SearchViewModel : BaseViewModel() {

    private val _categories = MutableLiveData<List<SearchViewData>>()
    val categories: LiveData<List<SearchViewData>> = _categories

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    // Loads the categories and appends the logo item at the end
    fun getCategories() {
        // postValue is used because the result arrives on an io thread; loading is set first so
        // the spinner shows at once.
        _isLoading.postValue(true)
        // On failure loading is cleared and categories never post;
        // the subscription is kept for disposal.
        subscriptions.add(
            RmrSearchDataTransformer.getCategoriesSingle()
                .subscribeOn(Schedulers.io())
                .subscribe({ categories ->
                    val categoriesWithLogo = arrayListOf<SearchViewData>()
                    categoriesWithLogo.addAll(categories)
                    // The logo is always the final item, even when the category list is empty.
                    categoriesWithLogo.add(SearchViewData.SearchRmrLogoViewData)
                    _categories.postValue(categoriesWithLogo)
                    _isLoading.postValue(false)
                }, {
                    _isLoading.postValue(false)
                })
        )
    }

}
