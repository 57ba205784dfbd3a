/*
 * Fetches result rows, either for a category or from a name and tag search, and publishes them
 * through LiveData together with a loading flag. Both entry points end in load, which runs the
 * Single on the io scheduler, delivers on the main thread and keeps the subscription in the
 * inherited subscriptions.
 */
package com.cytelix.rmr.presentation.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.rmr.domain.entities.ResultData
import com.cytelix.rmr.domain.entities.search.Mix
import com.cytelix.rmr.domain.entities.search.Tag
import com.cytelix.rmr.domain.result.IResultUseCase
import com.cytelix.rmr.domain.result.MixToResultParser
import com.cytelix.rmr.domain.result.ResultUseCase
import com.cytelix.rmr.presentation.base.BaseViewModel
import com.cytelix.rmr.presentation.search.RmrSearchDataTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ResultViewModel : BaseViewModel() {

    private val _resultLiveData: MutableLiveData<List<ResultData>> = MutableLiveData()
    val resultLiveData: LiveData<List<ResultData>> = _resultLiveData

    private val resultUseCase: IResultUseCase = ResultUseCase()

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = _loading

    fun getResult(category: String) {
        load(resultUseCase.getMixResult(category))
    }

    /**
     * Searches by name, by the selected tags (grouped by their category), or by both.
     */
    fun searchMixes(name: String, tags: Map<String, Tag>) {
        // Example: two tags sharing one categoryType and a third with another give a map of two
        // entries, one list each.
        val searchConfigMap = tags.values.groupBy { it.categoryType }
        val mixes: Single<List<Mix>> = when {
            // With no tags the name alone is searched, even when empty; with tags and an empty
            // name, only the tags are.
            searchConfigMap.isEmpty() -> RmrSearchDataTransformer.searchMixesByName(name)
            name.isEmpty() -> RmrSearchDataTransformer.searchMixesByTags(searchConfigMap)
            else -> RmrSearchDataTransformer.searchMixesByTagsAndName(searchConfigMap, name)
        }
        load(mixes.map { list -> list.map { MixToResultParser.parseMix(it) } })
    }

    private fun load(result: Single<List<ResultData>>) {
        // Set before subscribing, so observers see true until one of the two callbacks below
        // clears it.
        _loading.postValue(true)
        subscriptions.add(
            result
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        _resultLiveData.postValue(it)
                        _loading.postValue(false)
                    },
                    { throwable: Throwable ->
                        Timber.d(throwable)
                        // On error the earlier results stay in resultLiveData and the failure is
                        // only logged, so the flag must be cleared here too or loading would stay
                        // true.
                        _loading.postValue(false)
                    },
                )
        )
    }
}
