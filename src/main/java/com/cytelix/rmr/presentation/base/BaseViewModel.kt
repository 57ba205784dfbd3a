/*
 * ViewModel base that forwards the shared play-mix stream into LiveData. It keeps its Rx
 * subscriptions in a CompositeDisposable that is cleared together with the ViewModel.
 */
package com.cytelix.rmr.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cytelix.rmr.presentation.PlayMixActionDetection
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

open class BaseViewModel : ViewModel() {

    protected val subscriptions: CompositeDisposable = CompositeDisposable()
    protected val playMixActionDetectedLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun getPlayMixActionDetected(): LiveData<Boolean> = playMixActionDetectedLiveData

    fun startListeningOnPlayMixAction() {
        subscriptions.add(
            PlayMixActionDetection.getPlayMixActionDetected().subscribe({ actionDetected ->
                Timber.i("Play mix action detected: $actionDetected")
                // postValue is used because the Rx callback may run off the main thread, and
                // LiveData still delivers on the main thread.
                playMixActionDetectedLiveData.postValue(actionDetected)
            }, { e ->
                Timber.i("Error occurred while trying to get the play mix action. Ex: $e")
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every subscription, so play-mix updates stop once the ViewModel is
        // cleared.
        subscriptions.clear()
    }
}
