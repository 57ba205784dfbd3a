/*
 * Shows one month group of challenge workouts: month, year, a workout count header and a nested
 * RecyclerView of that month's workouts. The full bind builds a new layout manager and
 * NestedWorkoutAdapter on each call. The light bind only rewrites the count and refreshes whatever
 * adapter is attached. deleteItem forwards a removal to the nested adapter once a bind has stored
 * an item.
 */
package com.cytelix.achievements.presentation.current.challenge

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.achievements.databinding.AchievementsCurrentChallengeItemBinding
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.MonthChallengeWorkoutAchievements
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.NestedWorkoutAdapter

internal class CurrentChallengeWorkoutAchievementViewHolder(
    private val binding: AchievementsCurrentChallengeItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the full bind has run, so deleteItem does nothing before then.
     */
    private var adapter: NestedWorkoutAdapter? = null
    private var item: MonthChallengeWorkoutAchievements? = null

    fun bind(item: MonthChallengeWorkoutAchievements, clickListener: NestedItemClickListener<Workout>, itemPosition: Int) {
        this.item = item
        binding.apply {
            month.text = item.month
            year.text = item.year
            // For example, a totalWorkouts of 5 shows "5 Workouts".
            totalChallenges.text = "${item.totalWorkouts} Workouts"

            rvWorkouts.layoutManager = LinearLayoutManager(rvWorkouts.context)
            // itemPosition is handed to the nested adapter together with the listener, so nested
            // clicks can report which month row they came from.
            adapter = NestedWorkoutAdapter(item.workouts, clickListener, itemPosition)
            rvWorkouts.adapter = adapter
        }
    }

    fun bind(item: MonthChallengeWorkoutAchievements) {
        this.item = item
        binding.apply {
            totalChallenges.text = "${item.totalWorkouts} Workouts"
            // The attached adapter keeps the list it was built with; only its views are redrawn.
            binding.rvWorkouts.adapter?.notifyDataSetChanged()
        }
    }

    fun deleteItem(position: Int) {
        // Removal happens only when both an adapter and an item are present; otherwise the call is
        // a no-op.
        adapter?.takeIf { item != null }?.deleteItem(position)
    }
}
