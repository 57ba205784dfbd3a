/*
 * Fills one run workout row, in a flat or a nested list, with its app source icon, week, day,
 * completion date and, for subscribers only, its distance and calories. Both bind overloads share
 * bindInternal and differ only in the positions the delete callback reports. In both, the lock
 * icon opens the promo screen.
 */
package com.cytelix.achievements.presentation.current.runs

import android.view.View

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.AchievementsRunWorkoutItemBinding
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.total.ItemClickListener

class RunWorkoutViewHolder(
    private val binding: AchievementsRunWorkoutItemBinding
) : BaseWorkoutAdapter.BaseWorkoutViewHolder(binding.root) {

    fun bind(item: RunWorkout, clickListener: ItemClickListener<RunWorkout>, position: Int) {
        bindInternal(item)

        // The listener is replaced on every bind and captures the item and position passed at that
        // time, so a recycled holder reports the row it was last bound to.
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, position)
        }

        binding.lockIcon.setOnClickListener {
            clickListener.onShowPromoScreen()
        }
    }

    /**
     * Used for rows nested inside a parent item. The delete callback receives both the parent's
     * position and the child's position.
     */
    fun bind(
        item: RunWorkout,
        clickListener: NestedItemClickListener<RunWorkout>,
        parentPosition: Int,
        childPosition: Int
    ) {
        bindInternal(item)

        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, parentPosition, childPosition)
        }

        binding.lockIcon.setOnClickListener {
            clickListener.onShowPromoScreen()
        }
    }

    private fun bindInternal(item: RunWorkout) {
        loadAppSourceIcon(binding.appSource, item.source)

        // The subscription is checked on each bind, so a row picks the matching group when it is
        // bound. Non-subscribers see the locked group in place of the numbers.
        if (Achievements.achievementClient.hasSubscription()) {
            showStatistics(item)
        } else {
            hideStatistics()
        }

        binding.week.text = WorkoutDataFormatter.toWeek(binding.root.context, item.week)
        binding.day.text = WorkoutDataFormatter.toDay(binding.root.context, item.day)
        binding.completedDate.text = WorkoutDataFormatter.toCompletionDate(item.completedDateMillis)
    }

    private fun showStatistics(runWorkout: RunWorkout) {
        binding.statsGroup.visibility = View.VISIBLE
        binding.lockedStatsGroup.visibility = View.GONE

        binding.distance.text = WorkoutDataFormatter.toDistance(
            binding.root.context,
            runWorkout.distance
        )
        binding.calories.text = WorkoutDataFormatter.toCalories(
            binding.root.context,
            runWorkout.calories
        )
    }

    private fun hideStatistics() {
        binding.statsGroup.visibility = View.GONE
        binding.lockedStatsGroup.visibility = View.VISIBLE
    }
}
