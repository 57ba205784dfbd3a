/*
 * Base view model for lock screens that turns run-tracking values, pushed through shared
 * Koin-provided RxJava subjects, into display strings held in LiveData. observeData subscribes to
 * the step, calorie and distance subjects, moves each emission to the main thread, formats it and
 * posts it to the matching counter. Each subscription goes into the inherited subscriptions
 * container. The time, progress, unit and interval LiveData are declared here but filled by
 * subclasses.
 */
package com.cytelix.runspace.lock.base

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.runtracking.runningprogram.domain.usecase.IRunTrackingUseCase
import com.cytelix.runspace.runtracking.util.convertCaloriesString
import com.cytelix.runspace.runtracking.util.convertDistanceString
import com.cytelix.runspace.runtracking.util.runtrackingprogressbar.RunTrackingProgressItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

abstract class BaseLockViewModel: BaseViewModel(), KoinComponent {

    protected val resourceProvider: ResourceProvider by inject()
    /**
     * Subclasses must assign this before reading it, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var runTrackingUseCase: IRunTrackingUseCase

    /**
     * Each named qualifier picks one shared subject, resolved lazily on first access. A
     * PublishSubject does not replay, so values emitted before observeData subscribes are never
     * seen here.
     */
    protected val allLeftTimeSubject: PublishSubject<Long> by inject(named("ALL_LEFT_TIME_SUBJECT"))
    protected val currentStepLeftTimeSubject: PublishSubject<Long> by inject(named("CURRENT_STEP_LEFT_TIME_SUBJECT"))
    protected val currentStepSubject: PublishSubject<Int> by inject(named("CURRENT_STEP_SUBJECT"))
    protected val madeStepsSubject: PublishSubject<Int> by inject(named("MADE_STEPS_SUBJECT"))
    protected val distanceSubject: PublishSubject<Double> by inject(named("DISTANCE_SUBJECT"))
    protected val caloriesSubject: PublishSubject<Double> by inject(named("CALORIES_SUBJECT"))

    val timeCounterLiveData = MutableLiveData<String>()
    val distanceCounterLiveData = MutableLiveData<String>()
    val stepsCounterLiveData = MutableLiveData<String>()
    val caloriesCounterLiveData = MutableLiveData<String>()

    val progressListLiveData = MutableLiveData<List<RunTrackingProgressItem>>()
    val warmUpProgressLiveData = MutableLiveData<Int>()
    val stepsProgressLiveData = MutableLiveData<Int>()
    val coolDownProgressLiveData = MutableLiveData<Int>()

    val counterUnitLiveData = MutableLiveData<String>()
    val intervalTypeLiveData = MutableLiveData<String>()

    /**
     * Every call adds a fresh set of subscriptions, and overrides need to call super to keep these
     * three.
     */
    open fun observeData() {
        // Errors are only logged, and after onError the stream ends, so its counter stops
        // updating.
        subscriptions.add(
            madeStepsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Steps are shown as the plain integer, so 1200 becomes "1200".
                        stepsCounterLiveData.postValue(it.toString())
                    },
                    { Timber.e("Error occurred while trying to get made steps! Exception: $it") }
                )
        )
        subscriptions.add(
            caloriesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        caloriesCounterLiveData.postValue(convertCaloriesString(it))
                    },
                    { Timber.e("Error occurred while trying to get calories! Exception: $it") }
                )
        )
        subscriptions.add(
            distanceSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        distanceCounterLiveData.postValue(convertDistanceString(it))
                    },
                    { Timber.e("Error occurred while trying to get distance! Exception: $it") }
                )
        )
    }
}
