/*
 * Drives the seven-minute workout achievements screen by answering the base achievements
 * fragment's callbacks through a view binding and this fragment's view model. The base class
 * reports user readiness and sync, and supplies adapters; this class toggles the login prompt, the
 * list and the empty text to match. Progress is animated in two steps: an initial animation sized
 * by the program, then a percentage computed by the view model from the completed count stored in
 * its progressData.
 */
package com.cytelix.achievements.presentation.current.sevenminutes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.FragmentCurrentSevenMinuteAchievementsBinding
import com.cytelix.achievements.domain.entities.sevenminutes.MonthSevenMinutesWorkoutAchievements
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.presentation.current.CurrentAchievementsAdapter
import com.cytelix.achievements.presentation.current.CurrentAchievementsFragment
import com.cytelix.achievements.presentation.current.CurrentMonthAchievementsAdapter

internal class CurrentSevenMinutesWorkoutAchievementsFragment :
    CurrentAchievementsFragment<
        SevenMinutesWorkout,
        CurrentSevenMinutesWorkoutAchievementsViewModel,
        MonthSevenMinutesWorkoutAchievements
        >() {
    override val viewModel: CurrentSevenMinutesWorkoutAchievementsViewModel by viewModels()
    private lateinit var binding: FragmentCurrentSevenMinuteAchievementsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other override reads this lateinit binding, so onCreateView must run before any of
        // them.
        binding = FragmentCurrentSevenMinuteAchievementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvLogin.setOnClickListener { onLoginRequested() }

        // When the global config disables the progress view it is only hidden; the calls that
        // animate it below still run.
        if (!Achievements.config.visualSettings.progressViewConfig.enable) {
            binding.progressView.visibility = View.GONE
        }

        // The base class runs after the login listener and progress visibility are set up.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUserReady() {
        super.onUserReady()
        // The program size comes back through a callback, so the initial animation starts only
        // once it is known.
        viewModel.getProgramSize { binding.progressView.playInitialAnimation(it) }
        binding.tvLogin.visibility = View.GONE
    }

    override fun onUserNotReady() {
        // Clearing progress data sets the stored completed count back to zero, so a later sign-in
        // does not animate from old numbers.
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

    override fun onSyncStarted() {
        viewModel.resetProgressViewData()
        binding.rvAchievements.visibility = View.GONE
    }

    override fun loadAchievements(adapter: CurrentAchievementsAdapter) {
        initRecyclerView()
        binding.rvAchievements.adapter = adapter
    }

    override fun loadAchievements(
        adapter: CurrentMonthAchievementsAdapter<MonthSevenMinutesWorkoutAchievements>
    ) {
        initRecyclerView()
        binding.rvAchievements.adapter = adapter
    }

    // Both adapter overloads use this to set a vertical list layout and show the list again after
    // onUserNotReady or onSyncStarted hid it.
    private fun initRecyclerView() {
        binding.rvAchievements.layoutManager = LinearLayoutManager(activity)
        binding.rvAchievements.visibility = View.VISIBLE
    }

    override fun initProgressView(workoutsCompleted: Int, programSize: Int) {
        // The count must be stored first, because getProgress reads it to compute the percentage;
        // the raw count is passed to the animation alongside that percentage.
        viewModel.progressData.totalWorkouts = workoutsCompleted
        viewModel.getProgress { binding.progressView.playProgressAnimation(it, workoutsCompleted) }
    }
}
