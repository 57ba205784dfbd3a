/*
 * Binds one month's run summary card: month, year, three formatted totals and a nested list of
 * that month's workouts. The three-argument bind sets everything up with a new layout manager and
 * a new nested adapter. The one-argument bind only swaps the item, refreshes the totals and tells
 * the existing adapter to redraw. deleteItem forwards a removal to the nested adapter once a full
 * bind has happened.
 */
package com.cytelix.achievements.presentation.current.runs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytelix.achievements.databinding.AchievementsCurrentRunsItemBinding
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.NestedWorkoutAdapter
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter

class CurrentRunWorkoutAchievementViewHolder(
    private val binding: AchievementsCurrentRunsItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var adapter: NestedWorkoutAdapter
    private lateinit var item: MonthRunWorkoutAchievements

    fun bind(item: MonthRunWorkoutAchievements, clickListener: NestedItemClickListener<Workout>, itemPosition: Int) {
        this.item = item
        binding.month.text = item.month
        binding.year.text = item.year
        bindStatistics()

        binding.rvWorkouts.layoutManager = LinearLayoutManager(binding.rvWorkouts.context)
        this.adapter = NestedWorkoutAdapter(item.workouts, clickListener, itemPosition)
        binding.rvWorkouts.adapter = adapter
    }

    /**
     * Month and year text are left as they were, and the new item's workouts are not handed to the
     * adapter. If no adapter is attached yet, the ?. call skips the refresh.
     */
    fun bind(item: MonthRunWorkoutAchievements) {
        this.item = item

        bindStatistics()

        val workoutsAdapter = binding.rvWorkouts.adapter
        workoutsAdapter?.notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        // Returns quietly if the three-argument bind has not yet run.
        if (!::adapter.isInitialized || !::item.isInitialized) return

        adapter.deleteItem(position)
    }

    private fun bindStatistics() {
        val context = binding.root.context

        binding.totalRuns.text =
            WorkoutDataFormatter.toRun(
                context,
                item.totalWorkouts
            )
        binding.totalDistance.text =
            WorkoutDataFormatter.toDistance(
                context,
                item.totalDistance
            )
        binding.totalCals.text =
            WorkoutDataFormatter.toCalories(
                context,
                item.totalCalories
            )
    }
}
