/*
 * Loads one mix by id off the main thread and exposes it to observers through read-only LiveData.
 * A failed fetch is only logged, and the last published mix stays in place.
 */
package com.cytelix.rmr.presentation.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.data.repositories.MixPlayerRepository
import com.cytelix.rmr.presentation.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class MixPlayerViewModel : BaseViewModel() {

    private val _selectedMixLiveData = MutableLiveData<Mix>()
    val selectedMixLiveData: LiveData<Mix> = _selectedMixLiveData

    private val mixPlayerRepository = MixPlayerRepository()

    fun getMix(id: Int) {
        // Each call adds its own subscription and earlier ones are not cancelled, so whichever
        // request completes last sets the value.
        subscriptions.add(mixPlayerRepository.getMixById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mix ->
                _selectedMixLiveData.postValue(mix)
            }, { e ->
                Timber.e("Error occurred while trying to get the mix id: $id. Exception: ${e.message}")
            })
        )
    }
}
