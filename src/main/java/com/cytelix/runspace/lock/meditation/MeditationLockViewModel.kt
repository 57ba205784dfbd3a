/*
 * Extends the base lock view model with a meditation timer: after the base observations start,
 * each remaining-time value in milliseconds from currentStepLeftTimeSubject is formatted to a
 * string and posted to timeCounterLiveData. Errors are logged only.
 */
package com.cytelix.runspace.lock.meditation

import com.cytelix.runspace.lock.base.BaseLockViewModel
import com.cytelix.runspace.runtracking.util.convertMilliSecondToString
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class MeditationLockViewModel : BaseLockViewModel() {

    override fun observeData() {
        super.observeData()
        subscriptions.add(
            currentStepLeftTimeSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    timeCounterLiveData.postValue(convertMilliSecondToString(it))
                }, {
                    Timber.e("Error occurred while trying to get current step! Exception: $it")
                })
        )
    }
}
