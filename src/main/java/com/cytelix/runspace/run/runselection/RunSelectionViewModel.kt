/*
 * Drives the run selection screen by publishing the running and meditation catalogs from
 * RunProgramsFactory through LiveData. User choices become either a stored run selection plus a
 * signal to open the running screen, or a signal to open the subscription screen. It also listens
 * to an injected subscription-state stream and rebuilds the running list when that stream emits
 * true, so lock flags refresh after subscribing.
 */
package com.cytelix.runspace.run.runselection

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.run.runselection.settings.IRunSettings
import com.cytelix.runspace.settings.domain.UserSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class RunSelectionViewModel : BaseViewModel(), KoinComponent {
    val meditationProgramsLiveData = MutableLiveData<List<MeditationProgram>>()
    val runningProgramsLiveData = MutableLiveData<List<RunningProgram>>()

    val openRunningScreenLiveData = MutableLiveData<Boolean>()
    val openSubscriptionScreenLiveData = MutableLiveData<Boolean>()

    private val runProgramsFactory: RunProgramsFactory by inject()
    private val runSettings: IRunSettings by inject()
    private val userSettings: UserSettings by inject()
    /**
     * Koin must provide a PublishSubject<Boolean> under the SUBSCRIPTION_STATE name, and only
     * emissions made after the subscription in init reach this model.
     */
    private val subscriptionStateSubject: PublishSubject<Boolean> by inject(named("SUBSCRIPTION_STATE"))

    init {
        // Subscribed at construction and added to subscriptions. False emissions are ignored, and
        // an error is only logged, after which the stream delivers nothing more.
        subscriptions.add(subscriptionStateSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    getRunningPrograms()
                }
            }, { e ->
                Timber.e("Error occurred while trying to get subscription state! Exception:$e")
            })
        )
    }

    fun getMeditationPrograms() {
        runProgramsFactory.createMeditationPrograms().apply {
            Timber.d("getMeditationPrograms() called, items= $this")
            meditationProgramsLiveData.postValue(this)
        }
    }

    fun getRunningPrograms() {
        runProgramsFactory.createRunningPrograms().apply {
            Timber.d("getRunningPrograms() called, items= $this")
            runningProgramsLiveData.postValue(this)
        }
    }

    fun quickstartSelected() {
        // The selection is stored before the open event is posted, so the running screen can read
        // it.
        runSettings.setSelectedRun(RunSelections.QUICKSTART.value)
        openRunningScreenLiveData.postValue(true)
    }

    fun onMeditationProgramItemSelected(program: MeditationProgram) {
        runSettings.setSelectedRun(program.type.value)
        openRunningScreenLiveData.postValue(true)
    }

    fun onRunningProgramItemSelected(program: RunningProgram) {
        when {
            // A locked program still opens when the subscription is active now, which covers a
            // list built before subscribing: isLocked true with an active subscription takes the
            // else branch.
            program.isLocked && !userSettings.isSubscriptionActivated ->
                openSubscriptionScreenLiveData.postValue(true)
            else -> {
                runSettings.setSelectedRun(program.type.value)
                openRunningScreenLiveData.postValue(true)
            }
        }
    }
}
