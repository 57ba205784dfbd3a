/*
 * Base ViewModel that holds Rx subscriptions and disposes all of them once the ViewModel is
 * cleared.
 */
package com.cytelix.runspace.base.mvvm

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent

abstract class BaseViewModel: ViewModel(), KoinComponent{
        /**
         * Subclasses add their disposables here so they stop with this ViewModel.
         */
        val subscriptions : CompositeDisposable = CompositeDisposable()
        override fun onCleared() {
            super.onCleared()
            subscriptions.dispose()
        }
}
