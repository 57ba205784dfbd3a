/*
 * Shows the quickstart time on the lock screen as time remaining, on top of the base lock view
 * model's streams. After the base subscriptions start, each value from currentStepLeftTimeSubject
 * is handled on the main thread. It is subtracted from the maximum quickstart duration, and the
 * result is posted as formatted text to timeCounterLiveData.
 */
package com.cytelix.runspace.lock.quickstart

import com.cytelix.runspace.lock.base.BaseLockViewModel
import com.cytelix.runspace.runtracking.quickstart.util.QuickstartRunTrackingUtil
import com.cytelix.runspace.runtracking.util.convertMilliSecondToString
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class QuickstartLockViewModel : BaseLockViewModel() {

    override fun observeData() {
        super.observeData()

        subscriptions.add(
            currentStepLeftTimeSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The maximum is in seconds, so it is converted to milliseconds before
                    // subtracting; if it were 600, a value of 150000 would display 450000 ms.
                    val currentQuickstartDurationMillis = TimeUnit.SECONDS.toMillis(QuickstartRunTrackingUtil.MAX_QUICKSTART_DURATION_SECONDS.toLong())
                    val startTimeLeftInMillis = currentQuickstartDurationMillis - it
                    timeCounterLiveData.postValue(convertMilliSecondToString(startTimeLeftInMillis))
                }, {
                    // Under RxJava an error ends this subscription, so the counter stops updating
                    // after it is logged.
                    Timber.e("Error occurred while trying to get elapsedTimeMillis! Exception: $it")
                })
        )
    }
}
