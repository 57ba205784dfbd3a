/*
 * Shows the current run-workout achievements list with a running progress header that shows total
 * runs, calories and distance. Each time progressDataLiveData emits, the counters get new text and
 * a progress animation starts. After initProgressView, the animations run as a chain: the distance
 * counter first, then the progress bar and running icon, then the other counters. The achievements
 * list stays hidden until that chain finishes. Login state and sync state switch the login prompt
 * and the list between visible and gone.
 */
package com.cytelix.achievements.presentation.current.runs

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.FragmentCurrentRunsAchievementsBinding
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsAdapter
import com.cytelix.achievements.presentation.current.CurrentAchievementsFragment
import com.cytelix.achievements.presentation.current.CurrentMonthAchievementsAdapter

class CurrentRunWorkoutAchievementsFragment :
    CurrentAchievementsFragment<
        RunWorkout,
        CurrentRunWorkoutAchievementsViewModel,
        MonthRunWorkoutAchievements>() {

    /**
     * Assigned in onCreateView, so every other method here must run after the view is created or
     * the lateinit access throws.
     */
    private lateinit var binding: FragmentCurrentRunsAchievementsBinding

    override val viewModel: CurrentRunWorkoutAchievementsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCurrentRunsAchievementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback runs on each emission while the view lifecycle is active. Both counters
        // showing distance get the same value, and the bar animation runs again with the progress
        // value from getProgress.
        viewModel.progressDataLiveData.observe(viewLifecycleOwner) { data ->
            with(binding.runningProgressView.viewBinding) {
                totalRunsCounter.text = "${data.totalRuns}"
                // format uses the default locale with two decimals, so 3.14159 shows as "3.14" in
                // an English locale.
                totalCalsCounter.text = "%.2f".format(data.totalCalories)
                totalDistanceCounter.text = "%.2f".format(data.totalDistance)
                distanceCounter.text = "%.2f".format(data.totalDistance)
            }
            viewModel.getProgress { progress ->
                getProgressAnimationSet(progress).start()
            }
        }

        // Only hides the header; the observer above still writes text and starts animations on the
        // hidden view.
        if (!Achievements.config.visualSettings.progressViewConfig.enable) {
            binding.runningProgressView.visibility = View.GONE
        }

        binding.tvLogin.setOnClickListener { onLoginRequested() }

        // The base class is called only after the observer and the login click handler are in
        // place.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUserReady() {
        super.onUserReady()
        binding.tvLogin.visibility = View.GONE
    }

    /**
     * Clears the header data through the view model and shows the login prompt in place of the
     * list.
     */
    override fun onUserNotReady() {
        viewModel.resetProgressViewData()
        binding.tvLogin.visibility = View.VISIBLE
        binding.rvAchievements.visibility = View.GONE
    }

    override fun showEmptyAchievementsState(visible: Boolean) {
        if (visible) {
            binding.tvNoAchievements.visibility = View.VISIBLE
        } else {
            binding.tvNoAchievements.visibility = View.GONE
        }
    }

    /**
     * The list stays hidden until startProgressAnimations makes it visible again.
     */
    override fun onSyncStarted() {
        viewModel.resetProgressViewData()
        binding.rvAchievements.visibility = View.GONE
    }

    /**
     * Both overloads install the adapter the same way into the same vertical list.
     */
    override fun loadAchievements(adapter: CurrentAchievementsAdapter) {
        binding.rvAchievements.layoutManager = LinearLayoutManager(context)
        binding.rvAchievements.adapter = adapter
    }

    override fun loadAchievements(adapter: CurrentMonthAchievementsAdapter<MonthRunWorkoutAchievements>) {
        binding.rvAchievements.layoutManager = LinearLayoutManager(context)
        binding.rvAchievements.adapter = adapter
    }

    /**
     * Neither argument is used; the progress value is later taken from viewModel.getProgress once
     * the distance counter finishes.
     */
    override fun initProgressView(workoutsCompleted: Int, programSize: Int) {
        startTotalDistanceAnimation()
    }

    private fun startTotalDistanceAnimation() {
        val counterAnimation = binding.runningProgressView.getCounterAnimation(
            binding.runningProgressView.viewBinding.distanceCounter,
            viewModel.runWorkoutProgressData.totalDistance.toFloat(),
        )
        // Only onAnimationEnd carries the chain forward; the other callbacks do nothing.
        counterAnimation.addListener(object : AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                viewModel.getProgress { progress -> startProgressAnimations(progress) }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}

        })
        counterAnimation.start()
    }

    /**
     * Runs the bar and icon animation, then the counters, and reveals the list once the bar and
     * icon animation ends.
     */
    private fun startProgressAnimations(progress: Int) {
        // With zero progress no animation runs, so the list is revealed and the counters are
        // animated right away.
        if (progress == 0) {
            startCounterAnimations()
            binding.rvAchievements.visibility = View.VISIBLE
            return
        }
        val set = getProgressAnimationSet(progress)
        set.addListener(object : AnimatorListener {

            override fun onAnimationEnd(animator: Animator) {
                startCounterAnimations()
                binding.rvAchievements.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}

        })
        set.start()
    }

    /**
     * All three counters are started together in one set with no delay.
     */
    private fun startCounterAnimations() {
        with(binding.runningProgressView) {
            with(viewBinding) {
                if (totalCalsCounter != null && totalDistanceCounter != null && totalCalsCounter != null) {
                    val counterAnimationSet = getAnimationSet(
                        0,
                        getCounterAnimation(
                            totalRunsCounter, viewModel.runWorkoutProgressData.totalRuns
                        ),
                        binding.runningProgressView.getCounterAnimation(
                            totalDistanceCounter,
                            viewModel.runWorkoutProgressData.totalDistance.toFloat()
                        ),
                        binding.runningProgressView.getCounterAnimation(
                            totalCalsCounter,
                            viewModel.runWorkoutProgressData.totalCalories.toFloat()
                        )
                    )
                    counterAnimationSet.start()
                }
            }
        }
    }

    /**
     * The bar fill and the icon movement go into one set, so they start together after the view
     * model's animationDelay.
     */
    private fun getProgressAnimationSet(progress: Int) = binding.runningProgressView.getAnimationSet(
        delay = viewModel.animationDelay,
        binding.runningProgressView.getRunningProgressAnimation(
            progress
        ),
        binding.runningProgressView.getRunningIconAnimation(
            getRunningIconDistance(progress)
        )
    )

    // Offset of the running icon along the bar, keeping it within the bar's bounds.
    private fun getRunningIconDistance(progress: Int): Float {
        // Both widths are read at call time, so before layout they are 0, which gives a distance
        // of 0 and returns 0f.
        val width = binding.runningProgressView.viewBinding.runningProgress.width
        val runningIconWidth = binding.runningProgressView.viewBinding.runningIcon.width
        // Integer math truncates the result: with width 400 and progress 33, the distance is 13200
        // / 100 = 132.
        val distance = width * progress / 100
        val iconRadius = runningIconWidth / 2
        // With width 400 and icon 40, progress 4 gives distance 16, which is less than 20, so the
        // result is 0f. Progress 50 gives 200 - 20 = 180, so the icon's centre sits at the fill
        // edge. Progress 100 gives 400 - 40 = 360, so the icon's right edge meets the bar's end.
        return if (distance < runningIconWidth / 2) {
            0f
        } else if (progress == 100) {
            (width - runningIconWidth).toFloat()
        } else {
            (distance - iconRadius).toFloat()
        }
    }
}
