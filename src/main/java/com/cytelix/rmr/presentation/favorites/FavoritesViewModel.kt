/*
 * Loads the favorites list off the main thread and exposes it, along with a loading flag, as
 * read-only LiveData. getResult raises the flag and runs the use case on the IO scheduler. It then
 * posts the list and the cleared flag from the main thread.
 */
package com.cytelix.rmr.presentation.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.rmr.domain.entities.ResultData
import com.cytelix.rmr.domain.result.IResultUseCase
import com.cytelix.rmr.domain.result.ResultUseCase
import com.cytelix.rmr.presentation.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FavoritesViewModel : BaseViewModel() {

    private val _resultLiveData: MutableLiveData<List<ResultData>> = MutableLiveData()
    val resultLiveData: LiveData<List<ResultData>> = _resultLiveData

    private val resultUseCase: IResultUseCase = ResultUseCase()

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = _loading

    fun getResult() {
        // postValue reaches observers on a later main-thread pass, not at once.
        _loading.postValue(true)
        // Each call adds a new subscription and leaves earlier ones running, so overlapping calls
        // can each post a list and clear the flag.
        subscriptions.add(
            resultUseCase.getFavoritesResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Loading is cleared on success; on error the throwable is logged and
                        // loading is cleared as well.
                        _resultLiveData.postValue(it)
                        _loading.postValue(false)
                    },
                    { throwable: Throwable ->
                        Timber.d(throwable)
                        _loading.postValue(false)
                    },
                )
        )
    }
}
