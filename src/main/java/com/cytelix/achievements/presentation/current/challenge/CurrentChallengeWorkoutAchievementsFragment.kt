/*
 * Shows the current challenge achievements: a progress view above a list of month groups, a login
 * prompt and an empty-state message. The base CurrentAchievementsFragment calls the overridden
 * hooks, and each hook here toggles view visibility and calls the view model. Progress data lives
 * in the view model, so it is cleared when the user is not ready or a sync starts, and it is
 * refilled through initProgressView. The progress view is hidden entirely when the config disables
 * it.
 */
package com.cytelix.achievements.presentation.current.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.FragmentCurrentChallengeAchievementsBinding
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.challenge.MonthChallengeWorkoutAchievements
import com.cytelix.achievements.presentation.current.CurrentAchievementsAdapter
import com.cytelix.achievements.presentation.current.CurrentAchievementsFragment
import com.cytelix.achievements.presentation.current.CurrentMonthAchievementsAdapter

internal class CurrentChallengeWorkoutAchievementsFragment :
    CurrentAchievementsFragment<ChallengeWorkout, CurrentChallengeWorkoutAchievementsViewModel, MonthChallengeWorkoutAchievements>() {

    /**
     * Assigned in onCreateView; any hook that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCurrentChallengeAchievementsBinding
    override val viewModel: CurrentChallengeWorkoutAchievementsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCurrentChallengeAchievementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The login click and the progress view visibility are set before super.onViewCreated
        // runs, so both are in place before the base class's setup.
        binding.tvLogin.setOnClickListener { onLoginRequested() }
        if (!Achievements.config.visualSettings.progressViewConfig.enable) {
            binding.challengeProgressView.visibility = View.GONE
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onUserReady() {
        super.onUserReady()

        // The program size comes back through a callback, and the initial animation plays only
        // when it arrives.
        viewModel.getProgramSize { programSize ->
            binding.challengeProgressView.playInitialAnimation(programSize)
        }
        binding.tvLogin.visibility = View.GONE
    }

    override fun onUserNotReady() {
        // A user who is not ready gets the login prompt and no list, and the progress data is
        // cleared.
        viewModel.resetProgressViewData()
        binding.tvLogin.visibility = View.VISIBLE
        binding.rvAchievements.visibility = View.GONE
    }

    override fun onSyncStarted() {
        // Unlike onUserNotReady, this leaves the login prompt's visibility as it is.
        viewModel.resetProgressViewData()
        binding.rvAchievements.visibility = View.GONE
    }

    override fun loadAchievements(adapter: CurrentAchievementsAdapter) {
        initRecyclerView()
        binding.rvAchievements.adapter = adapter
    }

    /**
     * Both overloads do the same setup, so a flat or a month-grouped adapter shows in the same
     * list.
     */
    override fun loadAchievements(adapter: CurrentMonthAchievementsAdapter<MonthChallengeWorkoutAchievements>) {
        initRecyclerView()
        binding.rvAchievements.adapter = adapter
    }

    private fun initRecyclerView() {
        // A new layout manager is set on every load, with the hosting activity as its context.
        binding.rvAchievements.layoutManager = LinearLayoutManager(activity)
        binding.rvAchievements.visibility = View.VISIBLE
    }

    override fun initProgressView(workoutsCompleted: Int, programSize: Int) {
        // The completed count is stored in the view model first, so it is already set when
        // getProgress is called.
        viewModel.challengeProgressData.totalWorkouts = workoutsCompleted
        viewModel.getProgress { progress ->
            binding.challengeProgressView.playProgressAnimation(progress, workoutsCompleted)
        }
    }

    override fun showEmptyAchievementsState(visible: Boolean) {
        // GONE also removes the message from the layout, so it takes up no space when hidden.
        binding.tvNoAchievements.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
