/*
 * Reuses the parent's view holder creation and attaches a slide-in animation to each newly created
 * item view.
 */
package com.cytelix.achievements.presentation.current

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.cytelix.achievements.R
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.total.ItemClickListener
import com.cytelix.achievements.presentation.total.WorkoutAdapter

class CurrentAchievementsAdapter(
    workouts: MutableList<Workout>,
    override val clickListener: ItemClickListener<Workout>
) : WorkoutAdapter(workouts, clickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWorkoutAdapter.BaseWorkoutViewHolder {
        val workoutViewHolder = super.onCreateViewHolder(parent, viewType)
        // Loaded once per holder, so each view has its own Animation instance with its own offset.
        val animation: Animation = AnimationUtils.loadAnimation(workoutViewHolder.itemView.context, R.anim.slide_in)
        workoutViewHolder.itemView.animation = animation
        // The offset grows by 300 ms per layout position; a layoutPosition of 2 gives 600 ms.
        animation.startOffset = workoutViewHolder.layoutPosition * 300L
        animation.start()
        return workoutViewHolder
    }

}
