/*
 * Runs the quickstart run-tracking screen. It inflates its binding, hides the countdown, starts
 * tracking through the view model and wires the control buttons. The base-class overrides push
 * formatted time, distance, steps and calories into the view, switch between paused and running
 * looks, and play the finish sequence. Each metric setter updates the activity widget, but changes
 * the large counter only when currentCounter matches that metric's type. Finishing removes the
 * button listeners, fades out the counter, then shows the week summary and a check animation,
 * which leads to onRunTrackingFinished.
 */
package com.cytelix.runspace.runtracking.quickstart.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.DefaultAnimationListener
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.core.presentation.util.createAlertDialog
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.onCompletedListener
import com.cytelix.runspace.core.presentation.util.removeClickListener
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.core.presentation.util.Animation as ViewAnimation
import com.cytelix.runspace.core.presentation.widget.runningactivity.domain.RunningActivityType
import com.cytelix.runspace.databinding.FragmentQuickstartRunTrackingBinding
import com.cytelix.runspace.runtracking.base.BaseRunTrackingFragment
import com.cytelix.runspace.runtracking.finish.DayOfWeek
import com.cytelix.runspace.runtracking.finish.DayOfWeekAdapter
import com.cytelix.runspace.runtracking.util.fadeOutZoomOutAnimation
import com.cytelix.runspace.runtracking.util.zoomOutAnimation

class QuickstartRunTrackingFragment :
    BaseRunTrackingFragment<QuickstartRunTrackingViewModel>() {

    /**
     * The delegate is exposed through the overridden viewModel property, so the base class and
     * this fragment share one instance scoped to this fragment.
     */
    private val viewModelDelegate by viewModels<QuickstartRunTrackingViewModel>()
    override val viewModel: QuickstartRunTrackingViewModel
        get() = viewModelDelegate

    /**
     * Assigned in onCreateView; any method touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentQuickstartRunTrackingBinding
    /**
     * Set only in startAnimation, so stopAnimation must check isInitialized before using it.
     */
    private lateinit var mapButtonAnimation: Animation

    override val isNavigationBarVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuickstartRunTrackingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Buttons are wired only after tracking has started, so these listeners do nothing while the
     * countdown plays.
     */
    override fun setCountdownAnimationCompletedListener() {
        binding.countdownLottieAnimationView.onCompletedListener {
            binding.countdownLayout.gone()
            binding.countdownLottieAnimationView.gone()
            startTracking()
            setupButtonsClick()
        }
    }

    /**
     * Unlike setupView, this path also starts tracking.
     */
    override fun setupViewWithoutAnimation() {
        binding.countdownLayout.gone()
        binding.countdownLottieAnimationView.gone()
        startTracking()
        setupButtonsClick()
    }

    /**
     * Hides the countdown and wires the buttons but does not call startTracking.
     */
    override fun setupView() {
        binding.countdownLayout.gone()
        binding.countdownLottieAnimationView.gone()
        setupButtonsClick()
    }

    /**
     * Returns early when the fragment has no context. Paused look: play icon, gray counter, map
     * hidden and stop shown, with the animations halted.
     */
    override fun freezeScreen() {
        val context = context ?: return
        binding.pauseImageView.setImageResource(R.drawable.ic_play_arrow_24)
        binding.counterTextView.setTextColor(context.getColor(R.color.pause_dark_gray))
        binding.mapImageView.gone()
        binding.stopImageView.visible()
        stopAnimation()
    }

    /**
     * Reverses freezeScreen and restarts the widget and map-button animations.
     */
    override fun unfreezeScreen() {
        val context = context ?: return
        binding.pauseImageView.setImageResource(R.drawable.ic_pause_24)
        binding.counterTextView.setTextColor(context.getColor(R.color.black_text))
        binding.mapImageView.visible()
        binding.stopImageView.gone()
        startAnimation()
    }

    override fun openLockScreen() {
        IntentNavigator.goToQuickstartLockActivity(
            context,
            lastKnownTime,
            lastKnownDistance,
            lastKnownCalories,
            lastKnownSteps
        )
    }

    /**
     * Example: with currentCounter equal to ROUTE, setTime("00:12:05") changes only the widget's
     * TIMER entry and leaves counterTextView as it was.
     */
    override fun setTime(string: String) {
        if (currentCounter == RunningActivityType.TIMER) binding.counterTextView.text = string
        binding.runningActivityWidget.update(string, RunningActivityType.TIMER)
    }

    override fun setDistance(string: String) {
        if (currentCounter == RunningActivityType.ROUTE) binding.counterTextView.text = string
        binding.runningActivityWidget.update(string, RunningActivityType.ROUTE)
    }

    /**
     * Steps use the RunningActivityType.HEART slot both for the counter check and in the widget.
     */
    override fun setSteps(string: String) {
        if (currentCounter == RunningActivityType.HEART) binding.counterTextView.text = string
        binding.runningActivityWidget.update(string, RunningActivityType.HEART)
    }

    override fun setCalories(string: String) {
        if (currentCounter == RunningActivityType.CALORIES) binding.counterTextView.text = string
        binding.runningActivityWidget.update(string, RunningActivityType.CALORIES)
    }

    override fun setCounterUnit(string: String) {
        binding.counterUnitTextView.text = string
    }

    override fun animateCounter() {
        binding.counterTextView.zoomOutAnimation()
        binding.counterUnitTextView.zoomOutAnimation()
    }

    override fun setTitle(charSequence: CharSequence) {
        binding.titleTextView.text = charSequence
    }

    /**
     * Listeners are removed first so no button fires during the finish animation. The summary
     * starts only from the unit text's fade-out callback.
     */
    override fun startRunTrackingFinishScreen(list: List<DayOfWeek>) {
        val views = arrayOf<View>(binding.mapImageView, binding.pauseImageView, binding.stopImageView, binding.lockImageView)
        removeClickListener(*views)
        binding.counterTextView.fadeOutZoomOutAnimation()
        binding.counterUnitTextView.fadeOutZoomOutAnimation {
            startFinishAnimation(list)
        }
    }

    override fun onBackPressed() {
        finishWorkout()
    }

    private fun finishWorkout() {
        // The flag stops repeated back presses from stacking dialogs. If context is null,
        // alertDialog becomes null, the let block is skipped and the flag stays false.
        if (!isShowingAlertDialog) {
            alertDialog = context?.createAlertDialog(
                resourceProvider.getString(R.string.stop_tracking_massage_quick_start),
                object : DialogListener {
                    // Both outcomes reset the flag, since the dialog is not cancelable and closes
                    // only through these buttons.
                    override fun onPositiveResult() {
                        isShowingAlertDialog = false
                        viewModel.stopTracking()
                    }

                    override fun onNegativeResult() {
                        isShowingAlertDialog = false
                    }
                })
            alertDialog?.let {
                isShowingAlertDialog = true
                it.setCancelable(false)
                it.show()
            }
        }
    }

    private fun startTracking() {
        viewModel.startTracking()
    }

    private fun setupButtonsClick() {
        binding.pauseImageView.setOnClickListener { viewModel.pauseTracking() }

        binding.stopImageView.setOnClickListener { viewModel.stopTracking() }

        binding.mapImageView.setOnClickListener { openMapScreen() }

        binding.lockImageView.setOnClickListener { openLockScreen() }

        // Tapping the big counter asks the view model to cycle which metric the counter shows.
        binding.counterTextView.setOnClickListener { viewModel.changeCounterType() }
    }

    private fun startFinishAnimation(list: List<DayOfWeek>) {
        binding.layoutFinishRunning.container.visible()
        // The adapter is set before the animation so the callback below can cast it back to
        // DayOfWeekAdapter.
        binding.layoutFinishRunning.rvDaysOfWeek.adapter =
            DayOfWeekAdapter(list)
        ViewAnimation.startLeftToRightAnimation(
            arrayOf(
                binding.layoutFinishRunning.tvWeekTitle,
                binding.layoutFinishRunning.viewLine,
                binding.layoutFinishRunning.rvDaysOfWeek
            )
        ) {
            (binding.layoutFinishRunning.rvDaysOfWeek.adapter as DayOfWeekAdapter).playLastActiveItemAnimation()
        }

        // Runs alongside the left-to-right animation. Only the check animation's completion
        // triggers onRunTrackingFinished.
        ViewAnimation.startCheckAnimation(binding.layoutFinishRunning.ivChecked) {
            onRunTrackingFinished()
        }
    }

    /**
     * Each call loads a new Animation. Its end listener restarts it on the map button, so it loops
     * until stopAnimation replaces the listener.
     */
    override fun startAnimation() {
        binding.runningActivityWidget.start()
        mapButtonAnimation = AnimationUtils.loadAnimation(context, R.anim.up_down)
        mapButtonAnimation.setAnimationListener(object : DefaultAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                binding.mapImageView.startAnimation(mapButtonAnimation)
            }
        })
        binding.mapImageView.startAnimation(mapButtonAnimation)
    }

    override fun stopAnimation() {
        binding.runningActivityWidget.stop()
        // The check covers calls such as freezeScreen that can arrive before startAnimation ever
        // ran.
        if (this::mapButtonAnimation.isInitialized) {
            // Replace the restarting listener so the map button animation stops looping
            mapButtonAnimation.setAnimationListener(object : DefaultAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {}
            })
        }
        // Stops the animation currently playing; the empty listener above keeps it from
        // restarting.
        binding.mapImageView.clearAnimation()
    }
}
