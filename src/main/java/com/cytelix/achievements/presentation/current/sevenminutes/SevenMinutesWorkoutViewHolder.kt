/*
 * Binds one seven-minute workout into its item layout, filling the source icon, exercise name and
 * completion date. It wires the more icon to report a delete request, either with a flat position
 * or with a parent and child position for nested lists.
 */
package com.cytelix.achievements.presentation.current.sevenminutes

import com.cytelix.achievements.databinding.AchievementsSevenMinuteWorkoutItemBinding
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.total.ItemClickListener

internal class SevenMinutesWorkoutViewHolder(
    val binding: AchievementsSevenMinuteWorkoutItemBinding
) : BaseWorkoutAdapter.BaseWorkoutViewHolder(binding.root) {

    /**
     * Flat-list variant: the delete callback reports the position passed at bind time, so the item
     * must be rebound if its position changes.
     */
    fun bind(
        item: SevenMinutesWorkout,
        clickListener: ItemClickListener<SevenMinutesWorkout>,
        position: Int
    ) {
        bindInternal(item)
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, position)
        }
    }

    /**
     * Nested variant: both indices are captured when bound, so the listener reports the positions
     * the holder had at its last bind.
     */
    fun bind(
        item: SevenMinutesWorkout,
        clickListener: NestedItemClickListener<SevenMinutesWorkout>,
        parentPosition: Int,
        childPosition: Int
    ) {
        bindInternal(item)
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, parentPosition, childPosition)
        }
    }

    /**
     * Shared by both bind overloads; it fills only content and leaves the click listener to the
     * caller, so each overload sets its own.
     */
    private fun bindInternal(item: SevenMinutesWorkout) {
        val workoutSource = item.source
        binding.appSource.also {
            loadAppSourceIcon(it, workoutSource)
        }
        binding.name.text = item.exerciseName
        item.completedDateMillis.also {
            binding.completedDate.text = WorkoutDataFormatter.toCompletionDate(it)
        }
    }

}
