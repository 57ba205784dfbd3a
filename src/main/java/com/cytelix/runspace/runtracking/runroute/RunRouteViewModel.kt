/*
 * Bridges the shared route subject to the UI: getPoints subscribes to the injected BehaviorSubject
 * and republishes each non-empty list of route points through routeLiveData, posting from whatever
 * thread emits.
 */
package com.cytelix.runspace.runtracking.runroute

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.cytelix.runspace.base.mvvm.BaseViewModel
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class RunRouteViewModel : BaseViewModel(), KoinComponent {

    val routeLiveData = MutableLiveData<List<LatLng>>()

    private val locationObservable : BehaviorSubject<List<LatLng>> by inject(named("ROUTE_SUBJECT"))

    /**
     * Each call adds another subscription; a BehaviorSubject replays its latest list at once, so
     * the current route arrives without waiting.
     */
    fun getPoints() {
        subscriptions.add(locationObservable.subscribe({
            // Empty lists are skipped, so routeLiveData keeps its previous route.
            if(it.isNotEmpty()) {
                Timber.i("received points")
                routeLiveData.postValue(it)
            }
        }, {
            Timber.e("Error occurred while trying to get points! Exception: $it")
        }))
    }
}
