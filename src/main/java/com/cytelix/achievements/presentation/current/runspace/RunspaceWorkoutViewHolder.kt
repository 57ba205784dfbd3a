/*
 * Binds one Runspace workout into a list row, showing source icon, name, completion date, distance
 * and calories. The two bind overloads share the same display work. They differ only in which
 * delete callback the more icon fires: a flat list position, or a parent and child position for
 * nested lists.
 */
package com.cytelix.achievements.presentation.current.runspace

import androidx.core.view.isVisible

import com.cytelix.achievements.databinding.AchievementsRunspaceWorkoutItemBinding
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.total.ItemClickListener

class RunspaceWorkoutViewHolder(
    val binding: AchievementsRunspaceWorkoutItemBinding
) : BaseWorkoutAdapter.BaseWorkoutViewHolder(binding.root) {

    /**
     * Holds the display steps common to both bind overloads, so each overload only has to attach
     * its own click handling.
     */
    private fun bindInternal(item: RunspaceWorkout) {
        loadAppSourceIcon(binding.appSource, item.source)
        showStatistics(item)
        binding.workoutName.text = item.workoutName
        binding.completedDate.text = WorkoutDataFormatter.toCompletionDate(item.completedDateMillis)
    }

    fun bind(
        item: RunspaceWorkout,
        clickListener: ItemClickListener<RunspaceWorkout>,
        position: Int
    ) {
        bindInternal(item)
        // The listener is set again on every bind, so a recycled row reports the item and position
        // it was last bound with.
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, position)
        }
    }

    fun bind(
        item: RunspaceWorkout,
        clickListener: NestedItemClickListener<RunspaceWorkout>,
        parentPosition: Int,
        childPosition: Int
    ) {
        bindInternal(item)
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, parentPosition, childPosition)
        }
    }

    /* Stats */

    private fun showStatistics(runWorkout: RunspaceWorkout) {
        // The stats group is set visible on every bind, so a recycled row always shows distance
        // and calories.
        binding.statsGroup.isVisible = true
        binding.distance.text = WorkoutDataFormatter.toDistance(binding.root.context, runWorkout.distance)
        binding.calories.text = WorkoutDataFormatter.toCalories(binding.root.context, runWorkout.calories)
    }
}
