/*
 * Maps each Workout in the shared list to one of four row layouts and creates the matching view
 * holder, leaving binding to subclasses through the VH type. getItemViewType picks a number from
 * the workout's class, and onCreateViewHolder turns that number into a holder. The cast to VH is
 * unchecked, so every subclass's VH must be a supertype of all four holders. The list is read on
 * each call, so removals through deleteItem show up at once. All holders can use loadAppSourceIcon
 * for the source badge.
 */
package com.cytelix.achievements.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.databinding.AchievementsChallengeWorkoutItemBinding
import com.cytelix.achievements.databinding.AchievementsRunWorkoutItemBinding
import com.cytelix.achievements.databinding.AchievementsRunspaceWorkoutItemBinding
import com.cytelix.achievements.databinding.AchievementsSevenMinuteWorkoutItemBinding
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.presentation.current.WorkoutDataFormatter
import com.cytelix.achievements.presentation.current.challenge.ChallengeWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runs.RunWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runspace.RunspaceWorkoutViewHolder
import com.cytelix.achievements.presentation.current.sevenminutes.SevenMinutesWorkoutViewHolder

/**
 * Rows of workouts, one view type per workout class: 1 runs, 2 challenge, 3 seven minutes,
 * 4 runspace. Subclasses bind the rows; the list is the caller's, so deleteItem changes it too.
 */
abstract class BaseWorkoutAdapter<VH : BaseWorkoutAdapter.BaseWorkoutViewHolder>(
    val list: MutableList<Workout>
) : RecyclerView.Adapter<VH>() {

    /**
     * A workout of any other class gets 0, which onCreateViewHolder rejects with an error, so only
     * these four classes can be listed.
     */
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is RunWorkout -> 1
        is ChallengeWorkout -> 2
        is SevenMinutesWorkout -> 3
        is RunspaceWorkout -> 4
        else -> 0
    }

    /**
     * With VH erased at run time, a holder that is not a VH fails only where it is later used as
     * one, not at this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        // These numbers must stay in step with getItemViewType; inflating with attachToParent
        // false leaves adding the row to RecyclerView.
        return when (viewType) {
            1 -> RunWorkoutViewHolder(AchievementsRunWorkoutItemBinding.inflate(inflater, parent, false))
            2 -> ChallengeWorkoutViewHolder(AchievementsChallengeWorkoutItemBinding.inflate(inflater, parent, false))
            3 -> SevenMinutesWorkoutViewHolder(AchievementsSevenMinuteWorkoutItemBinding.inflate(inflater, parent, false))
            4 -> RunspaceWorkoutViewHolder(AchievementsRunspaceWorkoutItemBinding.inflate(inflater, parent, false))
            else -> error("Invalid type")
        } as VH
    }

    override fun getItemCount(): Int = list.size

    /**
     * Rows after the removed one are rebound, since each row keeps the position it was bound at.
     */
    fun deleteItem(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
        // Example: with 5 rows and row 1 removed, list.size becomes 4, so rows 1 to 3 (a count of
        // 3) are rebound.
        notifyItemRangeChanged(position, list.size - position)
    }

    open class BaseWorkoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A source without an icon leaves the view empty.
         */
        fun loadAppSourceIcon(imageView: ImageView, source: AppSource?) {
            val icon = WorkoutDataFormatter.getAppSourceIcon(source)
            // Clearing the drawable also removes an icon left from an earlier binding of a
            // recycled row.
            if (icon == -1) imageView.setImageDrawable(null) else imageView.setImageResource(icon)
        }
    }
}
