/*
 * Shows a workout history list with an animated total counter, and switches between that list and
 * a login prompt as the base fragment reports the user as ready, not ready or syncing. When the
 * user is ready, it asks the view model for the history and observes its live data, building a new
 * adapter on each emission. The adapter calls back into this fragment for deletes and promo
 * requests. A delete goes through the base removal dialog, then updates the view model, the
 * adapter and the counter together.
 */
package com.cytelix.achievements.presentation.total

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.achievements.R
import com.cytelix.achievements.databinding.FragmentTotalHistoryBinding
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.base.BaseSyncAchievementsFragment

class TotalHistoryFragment: BaseSyncAchievementsFragment(), ItemClickListener<Workout> {
    /**
     * Assigned in onCreateView, so any method that touches it before then throws.
     */
    private lateinit var binding: FragmentTotalHistoryBinding
    val viewModel: TotalHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTotalHistoryBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvLogin.setOnClickListener {
            onLoginRequested()
        }
    }

    override fun onUserReady() {
        // The history fetch is requested before observing; LiveData still hands its latest value
        // to the new observer.
        animateTotalWorkoutsLabel()
        viewModel.getTotalHistory()
        loadTotalHistory()
        binding.rvTotalHistory.visibility = View.VISIBLE
        binding.tvLogin.visibility = View.GONE
    }

    override fun onUserNotReady() {
        binding.rvTotalHistory.visibility = View.GONE
        binding.tvLogin.visibility = View.VISIBLE
        // Animates the counter back to 0 while the list is hidden.
        getTotalWorkoutsAnimation(0).start()
    }

    override fun onSyncStarted() {
        binding.rvTotalHistory.visibility = View.GONE
        getTotalWorkoutsAnimation(0).start()
    }

    override fun subscriptionSynchronized() {
        // The adapter exists only after the first history emission, so this guard prevents an
        // uninitialized-property exception on an early sync.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    private lateinit var adapter: WorkoutAdapter

    private fun loadTotalHistory() {
        viewModel.totalHistoryLiveData.observe(viewLifecycleOwner) { historyList ->
            with(binding) {
                rvTotalHistory.layoutManager = LinearLayoutManager(context)
                // Null entries are dropped before the adapter sees them, and `!!` requires the
                // emitted list itself to be non-null.
                adapter = WorkoutAdapter(historyList!!.filterNotNull().toMutableList(), this@TotalHistoryFragment)
                rvTotalHistory.adapter = adapter
                getTotalWorkoutsAnimation(historyList.size).start()
            }
        }
    }

    /**
     * Returns an animator that has not been started, whose updates write each intermediate integer
     * into the counter; callers must call start().
     */
    private fun getTotalWorkoutsAnimation(stop: Int): Animator {
        return ValueAnimator.ofInt(stop).apply {
            addUpdateListener {
                binding.totalWorkoutsCounter.text = it.animatedValue.toString()
            }
        }
    }

    private fun animateTotalWorkoutsLabel() {
        with(binding) {
            totalWorkoutsLabel.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.fade_in
                )
            )
        }
    }

    override fun onDeleteItem(workout: Workout, position: Int) {
        // The lambda is handed to the base dialog helper rather than run directly.
        displayRemoveAchievementDialog({
            viewModel.deleteAchievement(workout)
            adapter.deleteItem(position)
            // The counter is read after deleteItem, so it shows the reduced count, for example 4
            // after removing one of 5 rows.
            binding.totalWorkoutsCounter.text = adapter.itemCount.toString()
        })
    }

    override fun onShowPromoScreen() {
        // Forwards the adapter's promo request to the base fragment.
        showPromoScreen()
    }

}
