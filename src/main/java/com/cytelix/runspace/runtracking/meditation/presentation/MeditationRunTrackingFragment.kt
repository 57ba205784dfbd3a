/*
 * Drives the meditation run-tracking screen by filling in the display hooks that the base fragment
 * calls, while the view model supplies progress and tracking actions. Tracking starts and the
 * buttons are wired only after the countdown is dismissed: either when the countdown animation
 * ends or at once in setupViewWithoutAnimation. freezeScreen and unfreezeScreen switch between the
 * paused and running looks and stop or restart the looping map-button animation. When the run
 * finishes, input is removed, the counter fades out, and a week recap with a check animation plays
 * before onRunTrackingFinished.
 */
package com.cytelix.runspace.runtracking.meditation.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.DefaultAnimationListener
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.onCompletedListener
import com.cytelix.runspace.core.presentation.util.removeClickListener
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.core.presentation.widget.runningactivity.domain.RunningActivityType
import com.cytelix.runspace.databinding.FragmentMeditationRunTrackingBinding
import com.cytelix.runspace.runtracking.base.BaseMeditationMusicRunTrackingFragment
import com.cytelix.runspace.runtracking.finish.DayOfWeek
import com.cytelix.runspace.runtracking.finish.DayOfWeekAdapter
import com.cytelix.runspace.runtracking.util.fadeOutZoomOutAnimation
import com.cytelix.runspace.runtracking.util.zoomOutAnimation
import com.cytelix.runspace.core.presentation.util.Animation as AnimationUtil

class MeditationRunTrackingFragment : BaseMeditationMusicRunTrackingFragment<MeditationRunTrackingViewModel>() {

    /**
     * Scoped to this fragment, so the same view model instance survives configuration changes of
     * the fragment.
     */
    override val viewModel: MeditationRunTrackingViewModel by viewModels()

    override val isNavigationBarVisible: Boolean
        get() = false

    /**
     * Assigned in onCreateView, so any hook that runs before the view exists would throw on this
     * lateinit access.
     */
    private lateinit var binding: FragmentMeditationRunTrackingBinding

    /**
     * Set only in startAnimation, which is why stopAnimation checks isInitialized before touching
     * it.
     */
    private lateinit var mapButtonAnimation: Animation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMeditationRunTrackingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun observeData() {
        super.observeData()

        // Tied to viewLifecycleOwner, so the observer is dropped with the view and never writes to
        // a destroyed binding.
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            setProgress(it)
        }
    }

    override fun setCountdownAnimationCompletedListener() {
        // Buttons get listeners only here, after the countdown ends, so taps during the countdown
        // do nothing.
        binding.countdownLottieAnimationView.onCompletedListener {
            binding.countdownLayout.gone()
            binding.countdownLottieAnimationView.gone()

            startTracking()

            setupButtonsClick()
        }
    }

    /**
     * Unlike setupView, this variant also starts tracking; setupView only hides the countdown and
     * wires the buttons.
     */
    override fun setupViewWithoutAnimation() {
        binding.countdownLayout.gone()
        binding.countdownLottieAnimationView.gone()

        startTracking()

        setupButtonsClick()
    }

    override fun setupView() {
        binding.countdownLayout.gone()
        binding.countdownLottieAnimationView.gone()

        setupButtonsClick()
    }

    override fun freezeScreen() {
        // If the fragment has no context, the whole block is skipped, so the icons, colors and map
        // animation stay as they were.
        context?.let { _context ->
            binding.pauseImageView.setImageResource(R.drawable.ic_play_arrow_24)
            binding.counterTextView.setTextColor(_context.getColor(R.color.pause_dark_gray))
            // A gray progress tint marks the paused state; unfreezeScreen restores the primary
            // color.
            binding.progressBar.progressTintList = ColorStateList.valueOf(_context.getColor(R.color.pause_dark_gray))
            binding.mapImageView.gone()
            binding.stopImageView.visible()

            stopAnimation()
        }
    }

    override fun unfreezeScreen() {
        context?.let { _context ->
            binding.pauseImageView.setImageResource(R.drawable.ic_pause_24)
            binding.counterTextView.setTextColor(_context.getColor(R.color.black_text))
            binding.progressBar.progressTintList = ColorStateList.valueOf(_context.getColor(R.color.primary))
            binding.mapImageView.visible()
            binding.stopImageView.gone()

            startAnimation()
        }
    }

    override fun openLockScreen() {
        IntentNavigator.goToMeditationLockActivity(context, lastKnownTime, lastKnownDistance, lastKnownCalories, lastKnownSteps)
    }

    override fun setTime(string: String) {
        // The big counter shows only the selected metric, but the widget always gets every value.
        // For example, with currentCounter set to ROUTE, a time string updates only the widget's
        // TIMER entry.
        if (currentCounter == RunningActivityType.TIMER) {
            binding.counterTextView.text = string
        }
        binding.runningActivityWidget.update(string, RunningActivityType.TIMER)
    }

    override fun setDistance(string: String) {
        if (currentCounter == RunningActivityType.ROUTE) {
            binding.counterTextView.text = string
        }
        binding.runningActivityWidget.update(string, RunningActivityType.ROUTE)
    }

    override fun setSteps(string: String) {
        // Step text is routed to the HEART slot in both the counter check and the widget update.
        if (currentCounter == RunningActivityType.HEART) {
            binding.counterTextView.text = string
        }
        binding.runningActivityWidget.update(string, RunningActivityType.HEART)
    }

    override fun setCalories(string: String) {
        if (currentCounter == RunningActivityType.CALORIES) {
            binding.counterTextView.text = string
        }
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

    override fun startRunTrackingFinishScreen(list: List<DayOfWeek>) {
        super.startRunTrackingFinishScreen(list)

        // Listeners are stripped before the fade so that pause, stop, map or lock cannot fire
        // during the finish sequence.
        removeClickListener(binding.mapImageView, binding.pauseImageView, binding.stopImageView, binding.lockImageView)

        binding.counterTextView.fadeOutZoomOutAnimation()
        // Only the unit view's fade has a completion callback, so the recap starts when that fade
        // ends, while the counter fade runs alongside it.
        binding.counterUnitTextView.fadeOutZoomOutAnimation {
            startFinishAnimation(list)
        }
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

        binding.backwardImageView.setOnClickListener {
            binding.backwardImageView.delayViewItemClick()
            viewModel.previousWorkoutStep()
        }

        binding.forwardImageView.setOnClickListener {
            binding.forwardImageView.delayViewItemClick()
            viewModel.nextWorkoutStep()
        }
    }

    private fun startTracking() {
        viewModel.startTracking()
    }

    private fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
    }

    private fun startFinishAnimation(daysOfWeek: List<DayOfWeek>) {
        binding.layoutFinishRunning.container.visible()
        // A new adapter is built from the given days each time the finish screen starts.
        binding.layoutFinishRunning.rvDaysOfWeek.adapter = DayOfWeekAdapter(daysOfWeek)

        // When the slide-in of the title, line and list completes, the last active day item plays
        // its own animation; the cast relies on the adapter set just above.
        AnimationUtil.startLeftToRightAnimation(
            binding.layoutFinishRunning.tvWeekTitle,
            binding.layoutFinishRunning.viewLine,
            binding.layoutFinishRunning.rvDaysOfWeek
        ) {
            (binding.layoutFinishRunning.rvDaysOfWeek.adapter as DayOfWeekAdapter).playLastActiveItemAnimation()
        }

        // Runs at the same time as the slide-in, and its completion alone triggers
        // onRunTrackingFinished, regardless of whether the week animation has finished.
        AnimationUtil.startCheckAnimation(binding.layoutFinishRunning.ivChecked) {
            onRunTrackingFinished()
        }
    }

    override fun startAnimation() {
        binding.runningActivityWidget.start()

        // A fresh animation is loaded on each start, replacing any instance from an earlier call.
        mapButtonAnimation = AnimationUtils.loadAnimation(context, R.anim.up_down)

        // Restarting the same animation on each end makes it loop until stopAnimation swaps this
        // listener out.
        mapButtonAnimation.setAnimationListener(object : DefaultAnimationListener() {
            override fun onAnimationEnd(p0: Animation?) {
                binding.mapImageView.startAnimation(mapButtonAnimation)
            }
        })

        binding.mapImageView.startAnimation(mapButtonAnimation)
    }

    override fun stopAnimation() {
        binding.runningActivityWidget.stop()

        if (::mapButtonAnimation.isInitialized) {
            // Replace the looping listener so the map button animation does not restart
            mapButtonAnimation.setAnimationListener(object : DefaultAnimationListener() {
                override fun onAnimationEnd(p0: Animation?) {}
            })
        }

        // Ends the current run of the animation; together with the no-op listener above, this
        // stops the loop.
        binding.mapImageView.clearAnimation()
    }
}
