/*
 * Shares one mix selection load across subscribers and forwards the single-category queries.
 * Loading starts as soon as the wrapper is constructed. It runs on the computation scheduler and
 * is delivered on the main thread into a subject, which hands the latest list to anyone
 * subscribing later.
 */
package com.cytelix.rmr.domain.mixselection

import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

class MixSelectionWrapperUseCase(private val useCase: IMixSelectionUseCase) :
    IMixSelectionWrapperUseCase {

    private var subscription: Disposable? = null
    /**
     * Replays the most recent list to new subscribers; after an error it terminates, so later
     * subscribers receive only that error.
     */
    private val mixSelectionSubject: BehaviorSubject<List<CategoryViewData>> = BehaviorSubject.create()

    init {
        subscription = useCase
            .getMixSelectionItems()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .cache()
            .subscribe(
                { list ->
                    Timber.i("Mix Selection Data fetched successfully.")
                    mixSelectionSubject.onNext(list)
                }, {
                    // An error is logged and passed on to the subject, so subscribers receive it.
                    Timber.d(it)
                    mixSelectionSubject.onError(it)
                }
            )
    }
    override fun getMixSelectionItems(): Observable<List<CategoryViewData>> {
        return mixSelectionSubject
    }

    override fun getFavoriteMixes(): Observable<CategoryViewData> {
        // Each subscription runs the wrapped query again on the io scheduler, with no caching.
        return useCase.getFavoriteMixes().toObservable()
            .subscribeOn(Schedulers.io())
    }

    override fun getRecentlyPlayedMixes(): Observable<CategoryViewData> {
        return useCase.getRecentlyPlayedMixes().toObservable()
            .subscribeOn(Schedulers.io())
    }
}
