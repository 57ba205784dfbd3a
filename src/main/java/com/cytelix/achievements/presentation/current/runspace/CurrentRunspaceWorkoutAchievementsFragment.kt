/*
 * Shows a user's current runspace workout achievements. The base fragment decides when to call the
 * sync, user-state, loading and progress hooks, and this class turns each call into changes to one
 * RecyclerView, a login prompt, an empty-state label and a shared progress view. Run totals arrive
 * through the view model's LiveData and are written into the progress counters. initProgressView
 * animates the same counters from the view model's workoutProgressData. Every member reads the
 * lateinit binding, so nothing may run before onCreateView has set it.
 */
package com.cytelix.achievements.presentation.current.runspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.achievements.databinding.FragmentCurrentRunspaceWorkoutAchievementsBinding
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsAdapter
import com.cytelix.achievements.presentation.current.CurrentAchievementsFragment
import com.cytelix.achievements.presentation.current.CurrentMonthAchievementsAdapter

/**
 * CurrentRunspaceWorkoutAchievementsFragment is the fragment showing users current achievements
 * for runspace workouts.
 *
 *@see RunspaceWorkout
 */
internal class CurrentRunspaceWorkoutAchievementsFragment
    : CurrentAchievementsFragment<
        RunspaceWorkout,
        CurrentRunspaceWorkoutAchievementsViewModel,
        MonthRunWorkoutAchievements
        >() {

    // Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var binding: FragmentCurrentRunspaceWorkoutAchievementsBinding

    // Scoped to this fragment by viewModels(), so it survives configuration changes but not
    // removal of the fragment.
    override val viewModel: CurrentRunspaceWorkoutAchievementsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCurrentRunspaceWorkoutAchievementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click hands off to onLoginRequested, which this class inherits rather than defines.
        binding.tvLogin.setOnClickListener { onLoginRequested() }
        // The running bar and its icons are hidden once here, and nothing in this class shows them
        // again.
        hideRunningProgress()
        observeData()
    }

    private fun observeData() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so it
        // never writes into a dead binding.
        viewModel.progressDataLiveData.observe(viewLifecycleOwner) { data ->
            with(binding.progressView.viewBinding) {
                totalRunsCounter.text = data.totalRuns.toString()
                // Two decimals in the default locale: 1234.567 becomes "1234.57".
                totalCalsCounter.text = "%.2f".format(data.totalCalories)
                totalDistanceCounter.text = "%.2f".format(data.totalDistance)
                // The same total distance fills both distance counters.
                distanceCounter.text = "%.2f".format(data.totalDistance)
            }
        }
    }

    private fun hideRunningProgress() {
        with(binding.progressView.viewBinding) {
            runningProgress.visibility = View.GONE
            finishIcon.visibility = View.GONE
            runningIcon.visibility = View.GONE
        }
    }

    override fun onSyncStarted() {
        // Clears the view model's progress data and hides the list until a loadAchievements
        // overload shows it again.
        viewModel.resetProgressViewData()

        binding.rvAchievements.visibility = View.GONE
    }

    override fun onUserReady() {
        super.onUserReady()
        binding.tvLogin.visibility = View.GONE
    }

    override fun onUserNotReady() {
        // A signed-out user sees the login prompt instead of the achievements list.
        viewModel.resetProgressViewData()

        binding.tvLogin.visibility = View.VISIBLE
        binding.rvAchievements.visibility = View.GONE
    }

    override fun loadAchievements(adapter: CurrentAchievementsAdapter) {
        // Both overloads attach a vertical list and reveal it, and the base class picks the one
        // that matches its adapter type.
        binding.rvAchievements.layoutManager = LinearLayoutManager(activity)
        binding.rvAchievements.adapter = adapter
        binding.rvAchievements.visibility = View.VISIBLE
    }

    override fun loadAchievements(adapter: CurrentMonthAchievementsAdapter<MonthRunWorkoutAchievements>) {
        binding.rvAchievements.layoutManager = LinearLayoutManager(context)
        binding.rvAchievements.adapter = adapter
        binding.rvAchievements.visibility = View.VISIBLE
    }

    override fun initProgressView(workoutsCompleted: Int, programSize: Int) {
        val progressView = binding.progressView
        progressView.viewBinding.apply {
            if (totalCalsCounter != null && totalDistanceCounter != null && totalCalsCounter != null) {
                val animationSet = binding.progressView.getAnimationSet(
                    0,
                    binding.progressView.getCounterAnimation(
                        totalRunsCounter,
                        viewModel.workoutProgressData.totalRuns
                    ),
                    binding.progressView.getCounterAnimation(
                        totalDistanceCounter,
                        viewModel.workoutProgressData.totalDistance.toFloat()
                    ),
                    binding.progressView.getCounterAnimation(
                        totalCalsCounter,
                        viewModel.workoutProgressData.totalCalories.toFloat()
                    )
                )
                // The three counters animate together toward totals read from workoutProgressData
                // when this call runs.
                animationSet.start()
            }
        }
    }

    override fun showEmptyAchievementsState(visible: Boolean) {
        if (visible) {
            binding.tvNoAchievements.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the label takes up no layout space.
            binding.tvNoAchievements.visibility = View.GONE
        }
    }
}
