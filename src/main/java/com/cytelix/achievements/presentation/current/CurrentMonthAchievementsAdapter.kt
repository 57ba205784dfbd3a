/*
 * Shows one row per month of workout achievements, using a run or a challenge layout chosen by the
 * item's runtime type, and handles deleting single workouts from those rows. The constructor
 * copies each month item with its own mutable workout list and drops items of any other type, so
 * the rows only ever hold run or challenge months. A deletion enters through deleteItem. Removing
 * the last workout of a month removes the whole row. Otherwise the row is notified with the child
 * index as an Int payload and its totals are reduced, and the three-argument onBindViewHolder then
 * rebinds the month and tells the holder which child to delete.
 */
package com.cytelix.achievements.presentation.current

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.achievements.R
import com.cytelix.achievements.databinding.AchievementsCurrentChallengeItemBinding
import com.cytelix.achievements.databinding.AchievementsCurrentRunsItemBinding
import com.cytelix.achievements.domain.entities.MonthWorkoutAchievements
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.challenge.MonthChallengeWorkoutAchievements
import com.cytelix.achievements.domain.entities.runs.MonthRunWorkoutAchievements
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.current.challenge.CurrentChallengeWorkoutAchievementViewHolder
import com.cytelix.achievements.presentation.current.runs.CurrentRunWorkoutAchievementViewHolder

class CurrentMonthAchievementsAdapter<T : MonthWorkoutAchievements>(
    achievements: List<T>,
    private val clickListener: NestedItemClickListener<Workout>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copying keeps deletions from changing the caller's lists; items that are neither run nor
     * challenge become null here and are dropped.
     */
    private val items = achievements.mapNotNull { copyItem(it) }.toMutableList()

    /**
     * Returns the adapter's own backing list, so it reflects every removal and total change made
     * here.
     */
    val list: List<T>
        get() = items

    // View types: 1 = runs, 2 = challenge, 0 = unknown
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // Because the constructor filters out other types, 0 is never produced for items held
        // here; onCreateViewHolder would throw on it.
        return when (item) {
            is MonthRunWorkoutAchievements       -> 1
            is MonthChallengeWorkoutAchievements -> 2
            else                                 -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1    -> {
            val binding =
                AchievementsCurrentRunsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CurrentRunWorkoutAchievementViewHolder(binding)
        }
        2    -> {
            val binding =
                AchievementsCurrentChallengeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CurrentChallengeWorkoutAchievementViewHolder(binding)
        }
        else -> error("Invalid type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            // No payload means a full bind; the base implementation forwards to the two-argument
            // onBindViewHolder.
            payloads.isEmpty()                            -> {
                super.onBindViewHolder(holder, position, payloads)
            }
            // An Int payload is the child index sent by deleteItem; a non-empty payload of any
            // other type leaves the row unbound.
            payloads.first() is Int -> {
                when (val item = items[position]) {
                    is MonthRunWorkoutAchievements       -> {
                        (holder as CurrentRunWorkoutAchievementViewHolder).apply {
                            bind(item)
                            deleteItem(payloads.first() as Int)
                        }
                    }
                    is MonthChallengeWorkoutAchievements -> {
                        (holder as CurrentChallengeWorkoutAchievementViewHolder).apply {
                            bind(item)
                            deleteItem(payloads.first() as Int)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> (holder as CurrentRunWorkoutAchievementViewHolder).bind(
                items[position] as MonthRunWorkoutAchievements,
                clickListener,
                position
            )
            2 -> (holder as CurrentChallengeWorkoutAchievementViewHolder).bind(
                items[position] as MonthChallengeWorkoutAchievements,
                clickListener,
                position
            )
        }

        // Each full bind restarts the slide-in animation, delayed by 300 ms per position, so row 3
        // waits 900 ms.
        val recyclerViewCellRiseAndShineAnim =
            AnimationUtils.loadAnimation(holder.itemView.context, R.anim.slide_in)
        holder.itemView.animation = recyclerViewCellRiseAndShineAnim
        recyclerViewCellRiseAndShineAnim.startOffset = position * 300L
        recyclerViewCellRiseAndShineAnim.start()
    }

    override fun getItemCount(): Int = items.size

    /**
     * A month whose total is 1 loses its whole row; otherwise only its totals change and the child
     * index goes out as a payload.
     */
    fun deleteItem(parentPosition: Int, childPosition: Int) {
        if (items[parentPosition].totalWorkouts == 1) {
            items.removeAt(parentPosition)
            notifyItemRemoved(parentPosition)
            // Rows after the removed one are rebound so the position they pass to their click
            // listener shifts down; with 4 rows and index 1 removed, rows from index 1 onward
            // refresh.
            notifyItemRangeChanged(parentPosition, items.size)
        } else {
            // The rebind happens on a later layout pass, so the totals reduced by updateMonthItem
            // on the next line are already in place when the row is redrawn.
            notifyItemChanged(parentPosition, childPosition)
            updateMonthItem(parentPosition, childPosition)
        }
    }


    /**
     * The cast back to T is unchecked; each copy has the same class as its input.
     */
    private fun copyItem(item: T): T? = when (item) {
        is MonthRunWorkoutAchievements       -> item.copy(workouts = item.workouts.toMutableList())
        is MonthChallengeWorkoutAchievements -> item.copy(workouts = item.workouts.toMutableList())
        else                                 -> null
    } as T?

    private fun updateMonthItem(parentPosition: Int, childPosition: Int) {
        when (getItemViewType(parentPosition)) {
            1 -> updateRunMonthWorkout(parentPosition, childPosition)
            2 -> updateChallengeMonthWorkout(parentPosition, childPosition)
        }
    }

    private fun updateRunMonthWorkout(parentPosition: Int, childPosition: Int) {
        val item = items[parentPosition] as MonthRunWorkoutAchievements
        // Reads the workout at childPosition to subtract its values from the month totals:
        // totalDistance 10.5 minus a 3.2 run gives 7.3, and totalWorkouts 4 becomes 3.
        val deletedItem = item.workouts[childPosition] as RunWorkout

        with(item) {
            totalDistance -= deletedItem.distance
            totalCalories -= deletedItem.calories
            totalWorkouts -= 1
        }
    }

    private fun updateChallengeMonthWorkout(parentPosition: Int, childPosition: Int) {
        val item = items[parentPosition] as MonthChallengeWorkoutAchievements
        val deletedItem = item.workouts[childPosition] as ChallengeWorkout

        // Only the workout count is reduced for challenge months.
        with(item) {
            totalWorkouts -= 1
        }
    }
}
