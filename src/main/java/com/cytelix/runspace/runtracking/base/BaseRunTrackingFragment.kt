/*
 * Runs the live workout screen: it starts and binds the tracker service, hands the bound tracker
 * to the view model, and sends the view model's LiveData values to abstract setters that
 * subclasses draw. onCreate starts the service, as a foreground service on API 26 and later, and
 * binds it. The connection callback records the binding and passes the tracker on. onViewCreated
 * wires the observers and picks either the countdown or immediate setup. A finish event unbinds
 * and stops the service, then fetches days-of-week data that opens the finish screen. A stop event
 * unbinds and stops the service, then navigates up.
 */
package com.cytelix.runspace.runtracking.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.BaseAwakeFragment
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.createAlertDialog
import com.cytelix.runspace.core.presentation.widget.runningactivity.domain.RunningActivityType
import com.cytelix.runspace.rater.RateWorkoutTracker
import com.cytelix.runspace.runtracking.finish.DayOfWeek
import com.cytelix.runspace.runtracking.service.IRunningProgramTracker
import com.cytelix.runspace.runtracking.service.RunningProgramTrackerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class BaseRunTrackingFragment<T : BaseRunTrackingViewModel> : BaseAwakeFragment<T>() {
    protected val resourceProvider: ResourceProvider by inject()
    protected var currentCounter: RunningActivityType = RunningActivityType.TIMER
    /**
     * The lastKnown fields cache the newest value of each counter, starting from string resource
     * defaults. This lets the currentCounterLiveData observer redraw every field at once instead
     * of waiting for new emissions.
     */
    protected var lastKnownCounterUnit: String = resourceProvider.getString(R.string.minute_sec)
    protected var lastKnownTime: String = resourceProvider.getString(R.string.default_time)
    protected var lastKnownDistance: String = resourceProvider.getString(R.string.default_distance)
    protected var lastKnownSteps: String = resourceProvider.getString(R.string.default_steps)
    protected var lastKnownCalories: String = resourceProvider.getString(R.string.default_calories)
    /**
     * Lives on the fragment instance, not the view, so only the first view creation runs the start
     * countdown. Views recreated later go through setupView.
     */
    protected var isFirstStart: Boolean = true
    protected var isServiceBound: Boolean = false
    protected lateinit var runningProgramTracker: IRunningProgramTracker
    /**
     * Cleared when the workout finishes, so a back press during the finish flow cannot open the
     * stop dialog.
     */
    private var isBackPressAllowed: Boolean = true
    abstract fun stopAnimation()
    abstract fun startAnimation()
    abstract fun animateCounter()
    abstract fun setupViewWithoutAnimation()
    abstract fun setupView()
    abstract fun freezeScreen()
    abstract fun unfreezeScreen()
    abstract fun setTitle(title: CharSequence)
    abstract fun setCalories(calories: String)
    abstract fun setCounterUnit(unit: String)
    abstract fun setTime(time: String)
    abstract fun setSteps(steps: String)
    abstract fun setDistance(distance: String)
    abstract fun setCountdownAnimationCompletedListener()
    abstract fun startRunTrackingFinishScreen(daysOfWeek: List<DayOfWeek>)
    abstract fun openLockScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as its lifecycle owner and is always
        // enabled. While isBackPressAllowed is false, a back press is consumed and does nothing.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isBackPressAllowed) {
                        onBackPressed()
                    }
                }
            }
        )

        // The service is started as well as bound, so its life does not depend only on this
        // binding. On API 26 and later, startForegroundService requires the service to call
        // startForeground soon after it starts.
        val serviceIntent = Intent(this.context, RunningProgramTrackerService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.startForegroundService(serviceIntent)
        } else {
            activity?.startService(serviceIntent)
        }
        activity?.bindService(
            serviceIntent,
            connection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        setupTitle()
        if (isFirstStart) {
            isFirstStart = false
            // A missing argument counts as true. In that case the subclass installs a countdown
            // listener instead of drawing the view right away.
            if (arguments?.getBoolean(SHOW_START_ANIMATION, true) == true) {
                setCountdownAnimationCompletedListener()
            } else {
                setupViewWithoutAnimation()
            }
        } else {
            setupView()
        }
        // This runs on every path and pairs with stopAnimation in onDestroyView.
        startAnimation()
    }

    override fun onDestroyView() {
        stopAnimation()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unbinding only while bound matters because unbindService throws for a connection that is
        // not bound. The finish and stop observers may already have unbound.
        if (isServiceBound) {
            activity?.unbindService(connection)
            isServiceBound = false
        }
        super.onDestroy()
    }

    protected open fun observeData() {
        viewModel.pauseWorkoutLiveData.observe(viewLifecycleOwner) { isPaused: Boolean ->
            if (isPaused) {
                freezeScreen()
            } else {
                unfreezeScreen()
            }
        }

        // The order matters: block back presses, close any open stop dialog, release the service,
        // count the workout, then request days-of-week data. That data arrives through
        // daysOfWeekLiveData and opens the finish screen.
        viewModel.finishWorkoutLiveData.observe(viewLifecycleOwner) {
            isBackPressAllowed = false
            if (isShowingAlertDialog) {
                alertDialog?.dismiss()
                isShowingAlertDialog = false
            }
            if (isServiceBound) {
                activity?.unbindService(connection)
                isServiceBound = false
                activity?.stopService(
                    Intent(
                        this.context,
                        RunningProgramTrackerService::class.java
                    )
                )
            }
            RateWorkoutTracker.incrementNumberOfCompletedWorkouts()
            getFinishingAnimationData()
        }

        viewModel.stopWorkoutLiveData.observe(viewLifecycleOwner) {
            if (isServiceBound) {
                activity?.unbindService(connection)
                isServiceBound = false
                activity?.stopService(
                    Intent(
                        this.context,
                        RunningProgramTrackerService::class.java
                    )
                )
            }
            findNavController().navigateUp()
        }

        // A counter type change redraws all five fields from the cache, then animates the counter.
        viewModel.currentCounterLiveData.observe(viewLifecycleOwner) { currentCounterType ->
            currentCounter = currentCounterType
            setTime(lastKnownTime)
            setDistance(lastKnownDistance)
            setSteps(lastKnownSteps)
            setCalories(lastKnownCalories)
            setCounterUnit(lastKnownCounterUnit)
            animateCounter()
        }

        viewModel.timeCounterLiveData.observe(viewLifecycleOwner) { time ->
            lastKnownTime = time
            setTime(time)
        }
        viewModel.distanceCounterLiveData.observe(viewLifecycleOwner) { distance ->
            lastKnownDistance = distance
            setDistance(distance)
        }
        viewModel.stepsCounterLiveData.observe(viewLifecycleOwner) { steps ->
            lastKnownSteps = steps
            setSteps(steps)
        }
        viewModel.caloriesCounterLiveData.observe(viewLifecycleOwner) { calories ->
            lastKnownCalories = calories
            setCalories(calories)
        }
        viewModel.counterUnitLiveData.observe(viewLifecycleOwner) { unit ->
            lastKnownCounterUnit = unit
            setCounterUnit(unit)
        }
        viewModel.daysOfWeekLiveData.observe(viewLifecycleOwner) { daysOfWeek ->
            startRunTrackingFinishScreen(daysOfWeek)
        }
    }

    /**
     * The flag stops a second dialog from stacking. The dialog is made non-cancelable, so only its
     * two buttons clear the flag. The positive button asks the view model to stop tracking.
     */
    protected fun stopTracking() {
        if (!isShowingAlertDialog) {
            alertDialog = context?.createAlertDialog(
                resourceProvider.getString(R.string.stop_tracking_massage),
                object : DialogListener {
                    override fun onPositiveResult() {
                        isShowingAlertDialog = false
                        viewModel.stopTracking()
                    }

                    override fun onNegativeResult() {
                        isShowingAlertDialog = false
                    }
                })
            // When context or the dialog is null, nothing is shown and the flag stays false, so a
            // later call can try again.
            alertDialog?.let {
                isShowingAlertDialog = true
                it.setCancelable(false)
                it.show()
            }
        }
    }

    protected fun onRunTrackingFinished() {
        // A new observer is added on each call. It is registered before the data is requested so
        // the result is not missed, and it opens the overview through MainActivity with the
        // navigation action id.
        viewModel.runOverviewDataLiveData.observe(viewLifecycleOwner) { runOverviewData ->
            (activity as? MainActivity)?.openRunOverviewFragment(
                runOverviewData,
                R.id.action_runTrackingFragment_to_runOverviewFragment
            )
        }
        viewModel.getRunOverviewData()
    }

    // Disables the view for one second to ignore repeated clicks.
    protected fun View.delayViewItemClick() {
        val view = this
        view.isEnabled = false
        // The re-enable step is launched on Main because views may only be changed on the main
        // thread. Neither scope is tied to the fragment lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            CoroutineScope(Dispatchers.Main).launch { view.isEnabled = true }
        }
    }

    private fun setupTitle() {
        // The observer is attached before getTitle is called so the emitted title reaches
        // setTitle.
        viewModel.titleLiveData.observe(viewLifecycleOwner) { title ->
            this.setTitle(title)
        }
        viewModel.getTitle()
    }

    private fun getFinishingAnimationData() {
        viewModel.getDaysOfWeek()
    }

    open fun openMapScreen() {
        (activity as? MainActivity)?.openRunRouteFragment()
    }

    open fun onBackPressed() {
        stopTracking()
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast expects the binder type that RunningProgramTrackerService returns. The
            // tracker is stored and the flag set before the view model receives the tracker.
            val binder = service as RunningProgramTrackerService.RunningProgramTrackerBinder
            runningProgramTracker = binder.service
            isServiceBound = true
            viewModel.setTracker(runningProgramTracker)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Clearing the flag makes onDestroy and the finish and stop observers skip unbinding
            // and stopping the service.
            isServiceBound = false
        }
    }

    companion object {
        /**
         * This is the argument key read in onViewCreated to choose between the countdown and
         * immediate setup.
         */
        val SHOW_START_ANIMATION = "SHOW_START_ANIMATION"
    }
}
