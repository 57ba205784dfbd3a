package com.cytelix.rmr.presentation.mixdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cytelix.rmr.domain.entities.MixDetails
import com.cytelix.rmr.presentation.base.BaseViewModel

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class MixDetailsViewModel : BaseViewModel() {
    private val _mixDetails = MutableLiveData<MixDetails>()

    /**
     * Returns live data instance of the mix details.
     */
    fun getMixDetails(): LiveData<MixDetails> = _mixDetails

    /**
     * Calls Data Transformer Layer to get mix details by id.
     *
     * @param id the mix id required to return details to.
     */
    fun getMixDetails(id: Int) {
        // Results come back on an io thread, hence postValue rather than setValue; the
        // subscription joins the base view model's subscriptions.
        subscriptions.add(RmrDetailsDataTransformer
            .getMixDetails(id = id)
            .subscribeOn(Schedulers.io())
            .subscribe({
                _mixDetails.postValue(it)
            }, {
                // Errors are only logged, so the LiveData keeps its previous value and the screen
                // stays unfilled on a first failure.
                Timber.e(it)
            })
        )
    }

    /**
     * Calls Data Transformer Layer to add the Mix to the favorites list.
     *
     * @param id the mix id required to be added to favorites list.
     */
    fun addMixToFavorites(id: Int) {
        // Fire-and-forget: the outcome is only logged and never reaches the UI, which has already
        // updated its icon.
        subscriptions.add(
            RmrDetailsDataTransformer.addMixToFavorites(mixId = id)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.i("Mix $id has been added to favorites successfully")
                }, { error ->
                    Timber.e(error)
                })
        )
    }

    /**
     * Calls Data Transformer Layer to remove Mix from favorites list.
     *
     * @param id the mix id required to be removed from favorites list.
     */
    fun removeMixFromFavorites(id: Int) {
        // Same contract as adding: the result is logged only, and the caller has already switched
        // the icon optimistically.
        subscriptions.add(
            RmrDetailsDataTransformer.removeMixFromFavorites(mixId = id)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Timber.i("Mix $id has been removed from favorites successfully")
                }, { error ->
                    Timber.e(error)
                })
        )
    }
}
