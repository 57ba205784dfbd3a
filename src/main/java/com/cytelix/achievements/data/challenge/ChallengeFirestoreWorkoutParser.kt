/*
 * Converts challenge workouts both ways between the domain ChallengeWorkout and the Firestore
 * ChallengeFirestoreWorkout. Each field is copied unchanged, except that the domain id maps to
 * originalId and back. The overload is chosen by argument type.
 */
package com.cytelix.achievements.data.challenge

import com.cytelix.achievements.data.challenge.entities.ChallengeFirestoreWorkout
import com.cytelix.achievements.domain.entities.challenge.ChallengeWorkout

object ChallengeFirestoreWorkoutParser {

  fun parse(workout: ChallengeWorkout) =
      ChallengeFirestoreWorkout(
          source = workout.source,
          originalId = workout.id,
          completedDateMillis = workout.completedDateMillis,
          savedDateMillis = workout.savedDateMillis,
          week = workout.week,
          day = workout.day,
          numberOfExercises = workout.numberOfExercises,
          nameOfExercise = workout.nameOfExercise)

  /**
   * Inverse of the overload above: originalId becomes id.
   */
  fun parse(workout: ChallengeFirestoreWorkout) =
      ChallengeWorkout(
          source = workout.source,
          id = workout.originalId,
          completedDateMillis = workout.completedDateMillis,
          savedDateMillis = workout.savedDateMillis,
          week = workout.week,
          day = workout.day,
          numberOfExercises = workout.numberOfExercises,
          nameOfExercise = workout.nameOfExercise)
}
