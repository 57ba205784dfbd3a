/*
 * Binds each row of a mixed workout list to the view holder for its workout kind, passing the
 * item, the shared click listener and the row position. The view-type number from getItemViewType
 * decides which holder, entity and listener casts are made. The holder created for a type and the
 * entity at that position must therefore agree, or the casts fail at bind time.
 */
package com.cytelix.achievements.presentation.total

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.achievements.domain.entities.sevenminutes.SevenMinutesWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.challenge.ChallengeWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runs.RunWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runspace.RunspaceWorkoutViewHolder
import com.cytelix.achievements.presentation.current.sevenminutes.SevenMinutesWorkoutViewHolder

open class WorkoutAdapter(
    workouts: MutableList<Workout>,
    open val clickListener: ItemClickListener<Workout>
) :
    BaseWorkoutAdapter<BaseWorkoutAdapter.BaseWorkoutViewHolder>(workouts) {

    /**
     * A view type outside 1 to 4 matches no branch, so that row is left unbound.
     */
    public override fun onBindViewHolder(holder: BaseWorkoutViewHolder, position: Int) {
        // View types: 1 runs, 2 challenge, 3 seven minutes, 4 runspace
        when (getItemViewType(position)) {
            1 -> {
                (holder as RunWorkoutViewHolder).bind(list[position] as RunWorkout, clickListener as ItemClickListener<RunWorkout>, position)
            }

            2 -> {
                (holder as ChallengeWorkoutViewHolder).bind(list[position] as ChallengeWorkout, clickListener as ItemClickListener<ChallengeWorkout>, position)
            }

            3 -> {
                (holder as SevenMinutesWorkoutViewHolder).bind(list[position] as SevenMinutesWorkout, clickListener as ItemClickListener<SevenMinutesWorkout>, position)
            }

            4 -> (holder as RunspaceWorkoutViewHolder).bind(list[position] as RunspaceWorkout, clickListener as ItemClickListener<RunspaceWorkout>, position)
        }
    }
}
