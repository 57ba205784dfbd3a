/*
 * Shows one completed challenge workout as a list row: the app source icon, formatted week and
 * day, completion date and an exercise count line, with the more icon wired to a delete callback.
 * Both bind overloads fill the row through bindInternal and differ only in what the delete
 * callback receives: a single flat position, or a parent and child position pair for a row inside
 * a nested month list.
 */
package com.cytelix.achievements.presentation.current.challenge

import com.cytelix.achievements.databinding.AchievementsChallengeWorkoutItemBinding
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.total.ItemClickListener

internal class ChallengeWorkoutViewHolder(
    val binding: AchievementsChallengeWorkoutItemBinding
) : BaseWorkoutAdapter.BaseWorkoutViewHolder(binding.root) {

    fun bind(item: ChallengeWorkout, clickListener: ItemClickListener<ChallengeWorkout>, position: Int) {
        bindInternal(item)
        
        // The listener is replaced on every bind, so a recycled row reports the item and position
        // from its latest bind.
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, position)
        }
    }

    fun bind(
        item: ChallengeWorkout,
        clickListener: NestedItemClickListener<ChallengeWorkout>,
        parentPosition: Int,
        childPosition: Int
    ) {
        bindInternal(item)
        
        binding.moreIcon.setOnClickListener {
            clickListener.onDeleteItem(item, parentPosition, childPosition)
        }
    }

    private fun bindInternal(item: ChallengeWorkout) {
        loadAppSourceIcon(binding.appSource, item.source)
        
        binding.apply {
            // Week and day formatting take a Context, while the completion date is formatted from
            // the millis alone.
            root.context.let {
                week.text = WorkoutDataFormatter.toWeek(it, item.week)
                day.text = WorkoutDataFormatter.toDay(it, item.day)
            }

            completedDate.text = WorkoutDataFormatter.toCompletionDate(item.completedDateMillis)
            numberOfExercises.text = getNumberOfExercisesFormatted(item.numberOfExercises, item.nameOfExercise)
        }
    }

    /**
     * For example, 12 and "Squats" give "12 Squats".
     */
    private fun getNumberOfExercisesFormatted(
        numberOfExercises: Int,
        nameOfExercise: String
    ): String = "$numberOfExercises $nameOfExercise"
}
