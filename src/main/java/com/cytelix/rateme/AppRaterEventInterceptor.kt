/*
 * Matches fired rate events against the configured cases. When a case completes, it shows the
 * supplied rate dialog, or otherwise falls back to the platform in-app review pop-up. init must
 * run first: it stores the cases, the dialog factory and the preferences that hold per-case
 * completion flags. sendEvent rewrites the shared fired-events list. The case it last showed is
 * the one the rate and feedback callbacks later mark as completed.
 */
package com.cytelix.rateme

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.cytelix.rateme.dialog.RateMeDialog
import timber.log.Timber

/**
 * The source of truth, where we decide where we need to show rate dialog.
 * Based on provided cases which hold RateEvents.
 * If all event's collection match case's event collection then rate dialog is triggered.
 */
object AppRaterEventInterceptor {

    private var rateDialogFragmentInstance: (() -> RateMeDialog)? = null
    private val rateCases: MutableList<RateCase> = mutableListOf()
    private var sharedPref: SharedPreferences? = null

    /**
     * Holds at most one event per class and is replaced as a whole at the end of each sendEvent.
     */
    private var firedEvents = listOf<RateEvent>()

    private var lastCompletedCase: RateCase? = null


    fun init(context: Context, list: List<RateCase>, rateDialogFragment: () -> RateMeDialog) {
        rateCases.addAll(list)
        rateDialogFragmentInstance = rateDialogFragment
        sharedPref = context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)
        Timber.i("Rate me initialised.")
    }

    fun sendEvent(activity: FragmentActivity, event: RateEvent) {
        Timber.i("Sending event: $event from $activity..")
        val firedEventsMutable = firedEvents.toMutableList()
        // For example, fired [A1, B] plus a new A2 gives [B, A2], because the older A-class event
        // is dropped before the new one is appended.
        firedEventsMutable.removeAll { it::class.java == event::class.java } // keep only one event of each type in the list
        firedEventsMutable.add(event)
        var startedCustomScreen = false

        // Each completed case removes its events from the same list, so cases later in rateCases
        // are checked against what is left.
        rateCases.forEachCompletedCase(firedEventsMutable) {
            firedEventsMutable.removeAll { event -> event in it.events }
            Timber.i("Cleanup events: ${it.events} from $activity..")

            if (canShowDialogForCase(activity, it)) {
                Timber.i("Rate Me screen started..")
                lastCompletedCase = it
                with(activity.supportFragmentManager) {
                    rateDialogFragmentInstance?.invoke()?.showRate(it.key, this)
                }
                startedCustomScreen = true
            }
        }

        // The native pop-up is only a fallback, used when no case dialog was shown during this
        // call.
        if (!startedCustomScreen && event is NativeRateEvent) {
            Timber.i("Trigger native rate pop-up")
            AppRater.showInAppReviewPopUp(activity, onComplete = {
            })
        }

        firedEvents = firedEventsMutable.toList()
    }

    private fun canShowDialogForCase(activity: FragmentActivity, case: RateCase): Boolean {
        return if (case.independent) {
            // An independent case ignores the app-wide rate state and stops showing once its own
            // key is stored as true.
            !case.wasIndividualCaseCompleted()
        } else {
            AppRater.canRateApp(activity)
        }
    }

    private fun RateCase.markIndividualCaseAsCompleted() {
        sharedPref?.edit()?.putBoolean(key, true)?.apply()
    }

    private fun RateCase.wasIndividualCaseCompleted(): Boolean {
        return sharedPref?.getBoolean(key, false) ?: false
    }

    fun onRateActionTriggered() {
        markAsComplete()
    }

    fun onFeedbackActionTriggered() {
        markAsComplete()
    }

    fun clearEvents() {
        firedEvents = emptyList()
    }

    private fun List<RateCase>.forEachCompletedCase(
        fireEvents: List<RateEvent>,
        onCompletedCase: (RateCase) -> Unit,
    ) {
        forEach {
            if (it.isCompleted(firedEvents = fireEvents)) {
                onCompletedCase(it)
            }
        }
    }

    /**
     * Only independent cases write a flag. lastCompletedCase is never cleared, so later rate or
     * feedback actions mark the same case again.
     */
    private fun markAsComplete() {
        lastCompletedCase?.let { case ->
            Timber.i("Mark case as completed: $case")
            if (case.independent) {
                case.markIndividualCaseAsCompleted()
            }
        }
    }

}
