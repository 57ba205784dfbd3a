/*
 * Runs the tracking screen for a running program. Once the countdown ends, or one of the other
 * setup paths runs, it observes the selected program and the tracking view model, sending progress
 * values, interval labels and the list of step items to the views. Hooks overridden from
 * BaseRunTrackingFragment set the counter texts, freeze or unfreeze the screen and start the
 * finish sequence. Freezing swaps the icons, stops the looping map-button animation and locks the
 * progress items, and unfreezing reverses each of those steps. Finishing removes the button
 * listeners, fades out the counter and plays the week and check animations before calling
 * onRunTrackingFinished().
 */
package com.cytelix.runspace.runtracking.runningprogram.presentation

import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.Animation as ViewAnimation
import com.cytelix.runspace.core.presentation.util.DefaultAnimationListener
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.onCompletedListener
import com.cytelix.runspace.core.presentation.util.removeClickListener
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.core.presentation.widget.runningactivity.domain.RunningActivityType
import com.cytelix.runspace.databinding.FragmentRunningProgramRunTrackingBinding
import com.cytelix.runspace.run.runningprogram.domain.entities.SelectedProgram
import com.cytelix.runspace.run.runningprogram.presentation.SelectedProgramViewModel
import com.cytelix.runspace.runtracking.base.BaseRunTrackingFragment
import com.cytelix.runspace.runtracking.finish.DayOfWeek
import com.cytelix.runspace.runtracking.finish.DayOfWeekAdapter
import com.cytelix.runspace.runtracking.util.fadeOutZoomOutAnimation
import com.cytelix.runspace.runtracking.util.runtrackingprogressbar.RunTrackingProgressbarAdapter
import com.cytelix.runspace.runtracking.util.zoomOutAnimation

/**
 * Buttons, the progress list and its observers are wired only by setupView(),
 * setupViewWithoutAnimation() or the countdown-completed listener. Until one of them runs, taps
 * and progress items do nothing.
 */
class RunningProgramRunTrackingFragment : BaseRunTrackingFragment<RunningProgramRunTrackingViewModel>() {

    /**
     * Assigned in onCreateView(), so any use before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRunningProgramRunTrackingBinding

    override val viewModel: RunningProgramRunTrackingViewModel by viewModels()
    /**
     * Scoped to the activity, so the selected program comes from the instance shared by the
     * activity's fragments, not one owned by this fragment.
     */
    private val selectedProgramViewModel: SelectedProgramViewModel by activityViewModels()
    /**
     * Null until the first startAnimation(). The calls on it in stopAnimation() are null-checked,
     * so stopping before any start only stops the widget and clears the view.
     */
    private var mapButtonAnimation: Animation? = null
    override val isNavigationBarVisible: Boolean = false

    private val runTrackingProgressbarAdapter = RunTrackingProgressbarAdapter()
    /**
     * Set only once selectedProgramLiveData emits in getCurrentProgram() or setupView();
     * openLockScreen() reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedProgram: SelectedProgram
    /**
     * Stays empty until intervalTypeLiveData first emits, so a lock screen opened before then
     * receives an empty interval label.
     */
    private var lastKnownInterval = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRunningProgramRunTrackingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Every observer here uses viewLifecycleOwner, so it is removed when the view is destroyed
     * rather than when the fragment is.
     */
    override fun observeData() {
        super.observeData()
        viewModel.warmUpProgressLiveData.observe(viewLifecycleOwner) {
            binding.progressBarLayout.warmUpProgressBar.progress = it
        }
        viewModel.stepsProgressLiveData.observe(viewLifecycleOwner) {
            binding.progressBarLayout.programsProgressBar.progress = it
        }
        viewModel.coolDownProgressLiveData.observe(viewLifecycleOwner) {
            binding.progressBarLayout.coolDownProgressBar.progress = it
        }
        viewModel.intervalTypeLiveData.observe(viewLifecycleOwner) {
            // The label is cached as well as shown because openLockScreen() passes it on and has
            // no other source for it.
            lastKnownInterval = it
            binding.intervalTypeTextView.text = it
        }
    }

    override fun setCountdownAnimationCompletedListener() {
        // Runs the same steps, in the same order, as setupViewWithoutAnimation(), but only after
        // the countdown Lottie finishes playing.
        binding.countdownLottieAnimationView.onCompletedListener {
            binding.countdownLayout.gone()
            binding.countdownLottieAnimationView.gone()
            getCurrentProgram()
            setupButtonsClick()
            setupProgressBar()
            getProgressBarItems()
        }
    }

    override fun setupViewWithoutAnimation() {
        binding.countdownLayout.gone()
        binding.countdownLottieAnimationView.gone()
        getCurrentProgram()
        setupButtonsClick()
        setupProgressBar()
        getProgressBarItems()
    }

    /**
     * Unlike the other two setup paths this does not call getCurrentProgram(), so startProgram()
     * is not triggered again; selectedProgram is still assigned from the live data here.
     */
    override fun setupView() {
        binding.countdownLayout.gone()
        binding.countdownLottieAnimationView.gone()
        // Only the property is updated here. Unlike getCurrentProgram(), nothing is passed to
        // viewModel.startProgram().
        selectedProgramViewModel.selectedProgramLiveData.observe(viewLifecycleOwner) {
            selectedProgram = it
        }
        setupButtonsClick()
        setupProgressBar()
        getProgressBarItems()
    }

    override fun freezeScreen() {
        // When the fragment is detached the context is null and the whole block is skipped,
        // leaving the views unchanged.
        context?.let { context ->
            binding.pauseImageView.setImageResource(R.drawable.ic_play_arrow_24)
            binding.counterTextView.setTextColor(context.getColor(R.color.pause_dark_gray))
            binding.mapImageView.gone()
            binding.stopImageView.visible()
            stopAnimation()
            runTrackingProgressbarAdapter.lockItems()
            binding.progressBarLayout.coolDownView.setBackgroundColor(context.getColor(R.color.gray_30percent))
            binding.progressBarLayout.warmUpView.setBackgroundColor(context.getColor(R.color.gray_30percent))
        }
    }

    override fun unfreezeScreen() {
        context?.let { context ->
            binding.pauseImageView.setImageResource(R.drawable.ic_pause_24)
            binding.counterTextView.setTextColor(context.getColor(R.color.black_text))
            binding.mapImageView.visible()
            binding.stopImageView.gone()
            startAnimation()
            runTrackingProgressbarAdapter.unlockItems()
            binding.progressBarLayout.coolDownView.setBackgroundColor(context.getColor(R.color.cooldown_background))
            binding.progressBarLayout.warmUpView.setBackgroundColor(context.getColor(R.color.warmup_bg))
        }
    }

    override fun openLockScreen() {
        // Hands the lock screen the cached values that were last shown, plus the program type and
        // id. This needs selectedProgram to have been assigned already.
        IntentNavigator.goToRunningProgramLockActivity(
            context,
            lastKnownTime,
            lastKnownDistance,
            lastKnownCalories,
            lastKnownSteps,
            lastKnownInterval,
            selectedProgram.runningProgramType,
            selectedProgram.currentProgramId

        )
    }

    override fun setTime(string: String) {
        // The large counter shows a value only when its type is the selected one, while the widget
        // is updated on every call. For example, a time update with the ROUTE counter selected
        // changes only the widget.
        if (currentCounter == RunningActivityType.TIMER) {
            binding.counterTextView.text = string
        }
        binding.runningActivityWidget.update(
            string,
            RunningActivityType.TIMER
        )
    }

    override fun setDistance(string: String) {
        if (currentCounter == RunningActivityType.ROUTE) {
            binding.counterTextView.text = string
        }
        binding.runningActivityWidget.update(
            string,
            RunningActivityType.ROUTE
        )
    }

    override fun setSteps(string: String) {
        // Step values are routed under the HEART type, both for the counter check and for the
        // widget update.
        if (currentCounter == RunningActivityType.HEART) {
            binding.counterTextView.text = string
        }
        binding.runningActivityWidget.update(
            string,
            RunningActivityType.HEART
        )
    }

    override fun setCalories(string: String) {
        if (currentCounter == RunningActivityType.CALORIES) {
            binding.counterTextView.text = string
        }
        binding.runningActivityWidget.update(
            string,
            RunningActivityType.CALORIES
        )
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

    override fun startRunTrackingFinishScreen(list: List<DayOfWeek>) {
        // Removing the click listeners first keeps pause, stop, map or lock taps from acting while
        // the finish sequence plays.
        arrayOf<View>(
            binding.mapImageView,
            binding.pauseImageView,
            binding.stopImageView,
            binding.lockImageView
        ).removeClickListener()
        binding.counterTextView.fadeOutZoomOutAnimation()
        // The finish layout appears only from the completion callback of the unit's fade, so it
        // follows the counter fading out.
        binding.counterUnitTextView.fadeOutZoomOutAnimation {
            startFinishAnimation(list)
        }
    }

    private fun getCurrentProgram() {
        // Every emission restarts the program with the current bar width. Each call to this method
        // also adds another observer on the same live data.
        selectedProgramViewModel.selectedProgramLiveData.observe(viewLifecycleOwner) {
            selectedProgram = it
            viewModel.startProgram(it, getProgressBarMaxWidth())
        }
    }

    private fun setupProgressBar() {
        binding.progressBarLayout.progressBar.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.progressBarLayout.progressBar.adapter = runTrackingProgressbarAdapter
    }

    private fun getProgressBarItems() {
        viewModel.progressListLiveData.observe(viewLifecycleOwner) {
            runTrackingProgressbarAdapter.items = it
            // The adapter's entire item list is replaced on each emission, and a full data-set
            // change redraws all rows.
            runTrackingProgressbarAdapter.notifyDataSetChanged()
        }
    }

    private fun getProgressBarMaxWidth(): Int {
        // The maximum width is 40% of the usable screen width, truncated. For example, 1080 px
        // gives 0.4 × 1080 = 432, and the fallback of 300 gives 120.
        val progressBarMaxWidthRatio = 0.4
        return (progressBarMaxWidthRatio * getScreenWidth()).toInt()
    }

    private fun getScreenWidth(): Int {
        // Without an attached activity there is no window manager to measure, so the method falls
        // through to a fixed 300 px.
        activity?.let {
            val screenWidth: Int
            val displayMetrics = DisplayMetrics()
            // On API 30 and above, the width is taken from the window bounds minus the left and
            // right system-bar insets, ignoring visibility so that hidden bars still count. For
            // example, 2400 bounds with 96 px left and right insets gives 2208.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = it.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                screenWidth = windowMetrics.bounds.width() - insets.left - insets.right
            } else {
                @Suppress("DEPRECATION")
                it.windowManager.defaultDisplay.getMetrics(displayMetrics)
                screenWidth = displayMetrics.widthPixels
            }
            return screenWidth
        }
        return 300
    }

    private fun setupButtonsClick() {
        binding.pauseImageView.setOnClickListener {
            viewModel.pauseTracking()
        }
        binding.stopImageView.setOnClickListener {
            stopTracking()
        }
        binding.mapImageView.setOnClickListener {
            openMapScreen()
        }
        binding.lockImageView.setOnClickListener {
            openLockScreen()
        }
        binding.counterTextView.setOnClickListener {
            viewModel.changeCounterType()
        }
        binding.progressBarLayout.backwardImageView.setOnClickListener {
            // delayViewItemClick() is applied to the arrow before the step change on each tap of
            // the backward and forward arrows.
            binding.progressBarLayout.backwardImageView.delayViewItemClick()
            viewModel.previousWorkoutStep()
        }
        binding.progressBarLayout.forwardImageView.setOnClickListener {
            binding.progressBarLayout.forwardImageView.delayViewItemClick()
            viewModel.nextWorkoutStep()
        }
    }

    private fun startFinishAnimation(days: List<DayOfWeek>) {
        binding.layoutFinishRunning.container.visible()
        binding.layoutFinishRunning.rvDaysOfWeek.adapter = DayOfWeekAdapter(days)
        // The week title, divider and day list are animated together, and once that animation ends
        // the adapter plays its last-active-item animation. The cast holds because the adapter is
        // set to a DayOfWeekAdapter on the line above.
        ViewAnimation.startLeftToRightAnimation(
            arrayOf<View>(
                binding.layoutFinishRunning.tvWeekTitle,
                binding.layoutFinishRunning.viewLine,
                binding.layoutFinishRunning.rvDaysOfWeek
            )
        ) {
            (binding.layoutFinishRunning.rvDaysOfWeek.adapter as DayOfWeekAdapter).playLastActiveItemAnimation()
        }
        // Started right after the left-to-right animation, without waiting for it.
        // onRunTrackingFinished() is called only from this check animation's completion callback.
        ViewAnimation.startCheckAnimation(binding.layoutFinishRunning.ivChecked) {
            this.onRunTrackingFinished()
        }
    }

    override fun startAnimation() {
        binding.runningActivityWidget.start()
        // A new Animation is loaded on every call and replaces the previous one. After a pause and
        // resume, the listener then belongs to the fresh instance.
        mapButtonAnimation = AnimationUtils.loadAnimation(context, R.anim.up_down)
        // Restart the map button animation whenever it ends so it loops
        mapButtonAnimation?.setAnimationListener(object : DefaultAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
                binding.mapImageView.startAnimation(mapButtonAnimation)
            }
        })
        binding.mapImageView.startAnimation(mapButtonAnimation)
    }

    override fun stopAnimation() {
        binding.runningActivityWidget.stop()
        // Swapping in an empty listener before clearing means the animation's end no longer
        // restarts the loop set up in startAnimation(), so the map button actually stops.
        mapButtonAnimation?.setAnimationListener(object : DefaultAnimationListener() {
            override fun onAnimationEnd(animation: Animation?) {
            }
        })
        binding.mapImageView.clearAnimation()
    }
}
