/*
 * Binds the workouts inside one month row, choosing run or challenge binding by each workout's
 * runtime type. The month row's index is fixed at construction and goes to every holder along with
 * the workout's own position, so a delete callback carries both indexes.
 */
package com.cytelix.achievements.presentation.current

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout
import com.cytelix.achievements.domain.entities.runs.RunWorkout
import com.cytelix.achievements.presentation.base.BaseWorkoutAdapter
import com.cytelix.achievements.presentation.current.challenge.ChallengeWorkoutViewHolder
import com.cytelix.achievements.presentation.current.runs.RunWorkoutViewHolder

class NestedWorkoutAdapter(
    workouts: MutableList<Workout>,
    private val clickListener: NestedItemClickListener<Workout>,
    private val parentPosition: Int
) : BaseWorkoutAdapter<BaseWorkoutAdapter.BaseWorkoutViewHolder>(workouts) {

    override fun onBindViewHolder(holder: BaseWorkoutAdapter.BaseWorkoutViewHolder, position: Int) {
        // Each holder is cast to the type matching its workout, and the generic listener is
        // narrowed by an unchecked cast; workouts of other types are left unbound.
        when (list[position]) {
            is RunWorkout       -> {
                (holder as RunWorkoutViewHolder).bind(
                    list[position] as RunWorkout,
                    clickListener as NestedItemClickListener<RunWorkout>,
                    parentPosition,
                    position
                )
            }
            is ChallengeWorkout -> {
                (holder as ChallengeWorkoutViewHolder).bind(
                    list[position] as ChallengeWorkout,
                    clickListener as NestedItemClickListener<ChallengeWorkout>,
                    parentPosition,
                    position
                )
            }
        }
    }

}
