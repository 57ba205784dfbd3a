/*
 * Shows the user's current achievements, either as a flat list or grouped by month, depending on
 * which view-model stream emits. Loading starts only after the user is ready. Each emission
 * rebuilds the matching adapter, sets the empty state and recomputes progress against the program
 * size. Deletions reach the view model only when the matching adapter exists. Subscription changes
 * redraw whichever adapters are present.
 */
package com.cytelix.achievements.presentation.current

import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.base.BaseCurrentWorkoutAchievementsFragment

abstract class CurrentAchievementsFragment<T : Workout, VMW : CurrentAchievementsItemsViewModel<T, MT>, MT: MonthWorkoutAchievements> : BaseCurrentWorkoutAchievementsFragment<T, VMW>() {

    private var defaultAchievementsAdapter: CurrentAchievementsAdapter? = null
    private var monthAchievementsAdapter: CurrentMonthAchievementsAdapter<MT>? = null

    abstract fun showEmptyAchievementsState(visible: Boolean)

    abstract fun initProgressView(workoutsCompleted: Int, programSize: Int)

    abstract fun loadAchievements(adapter: CurrentAchievementsAdapter)

    abstract fun loadAchievements(adapter: CurrentMonthAchievementsAdapter<MT>)

    override fun onUserReady() {
        super.onUserReady()
        loadAchievements()
    }

    private fun loadAchievements() {
        // Each emission builds a new adapter from an ArrayList copy, so changes made inside the
        // adapter do not alter the LiveData value.
        viewModel.defaultAchievementsLiveData.observe(viewLifecycleOwner) {
            checkAchievementsList(it)
            val achievementsAdapter = CurrentAchievementsAdapter(ArrayList(it), this)
            defaultAchievementsAdapter = achievementsAdapter
            loadAchievements(achievementsAdapter)
            // Progress uses the list from this emission. For example, 3 completed workouts in a
            // program of 10 give initProgressView(3, 10).
            viewModel.getProgramSize { programSize ->
                initProgressView(viewModel.getWorkoutsCompleted(it), programSize)
            }
        }

        viewModel.monthAchievementsLiveData.observe(viewLifecycleOwner) {
            checkAchievementsList(it.second)
            val achievementsAdapter =
                CurrentMonthAchievementsAdapter(it.first, this)
            monthAchievementsAdapter = achievementsAdapter
            loadAchievements(achievementsAdapter)
            viewModel.getProgramSize { programSize ->
                initProgressView(viewModel.getWorkoutsCompleted(it.second), programSize)
            }
        }
    }

    /**
     * An empty list shows the empty state only while the user is ready. A missing readiness value
     * counts as not ready.
     */
    private fun checkAchievementsList(achievementsList: List<T>) {
        if (achievementsList.isEmpty()) {
            showEmptyAchievementsState(loginViewModel.userReady.value ?: false)
        } else {
            showEmptyAchievementsState(false)
        }
    }

    override fun deleteItem(workout: Workout, position: Int) {
        super.deleteItem(workout, position)
        if (defaultAchievementsAdapter != null) {
            viewModel.deleteAchievement(workout as T)
        }
    }

    override fun deleteItem(workout: Workout, parentPosition: Int, childPosition: Int) {
        if (monthAchievementsAdapter != null) {
            viewModel.deleteAchievement(workout as T)
        }
    }

    /**
     * Redraws both adapters so items rebind after the subscription state changes.
     */
    override fun subscriptionSynchronized() {
        defaultAchievementsAdapter?.notifyDataSetChanged()
        monthAchievementsAdapter?.notifyDataSetChanged()
    }

}
