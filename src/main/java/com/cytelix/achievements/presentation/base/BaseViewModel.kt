/*
 * Collects Rx subscriptions so they are disposed when the view model is cleared, and exposes a
 * read-only error stream that subclasses write through _error.
 */
package com.cytelix.achievements.presentation.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel() {

    /**
     * Created on the first addDisposable and set to null after disposal, so a later add starts a
     * new container.
     */
    private var subscriptions: CompositeDisposable? = null

    protected val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    fun addDisposable(disposable: Disposable) {
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions?.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions?.dispose()
        subscriptions = null
    }

}
