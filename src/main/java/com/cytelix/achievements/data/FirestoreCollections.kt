/*
 * Holds Firestore collection names and document field names as string constants, grouped by
 * workout type. Fields shared by every workout live in Workout.Columns. RunWorkout adds run fields
 * in its own Columns, while ChallengeWorkout and SEVEN_MINUTES add theirs in an object named
 * Column. Each concrete object carries its collection name in collection, so a query picks the
 * collection from the object and the field names from its parent class chain.
 */
package com.cytelix.achievements.data

/**
 * This class wraps all the collections and collection fields used in Firestore.
 */
class FirestoreCollections {

  object Users {
    const val collection = "users"

    object Columns {
      const val authId = "authUid"
    }
  }

  object TotalHistory {
    const val collection = "total_history"

    /**
     * Defines no field names for this collection.
     */
    object Columns
  }

  open class Workout {
    object Columns {
      const val source = "source"
      const val originalId = "originalId"
      const val currentId = "currentId"
      const val completedDateMillis = "completedDateMillis"
      const val savedDateMillis = "savedDateMillis"
    }
  }

  open class RunWorkout : Workout() {
    /**
     * Lists only the run fields; the shared ones stay in Workout.Columns, so a run document uses
     * both sets.
     */
    object Columns {
      const val day = "day"
      const val week = "week"
      const val distance = "distance"
      const val calories = "calories"
    }
  }

  object C25K: RunWorkout() {
    const val collection = "c25k"
  }

  object C10K: RunWorkout() {
    const val collection = "c10k"
  }

  object C13K: RunWorkout() {
    const val collection = "c13k"
  }

  object C26K: RunWorkout() {
    const val collection = "c26k"
  }

  object RUNSPACE: RunWorkout() {
    const val collection = "runspace"
  }

  object SEVEN_MINUTES: Workout() {
    const val collection = "seven_minutes"

    /**
     * Named Column, like ChallengeWorkout's, not Columns as in the run and base types.
     */
    object Column {
      const val calories = "calories"
      const val exerciseName = "exerciseName"
    }
  }

  /**
   * ChallengeWorkout is declared further down; member order inside a class does not matter in
   * Kotlin.
   */
  object PULLUPS: ChallengeWorkout() {
    const val collection = "pullups"
  }

  object PUSHUPS: ChallengeWorkout() {
    const val collection = "pushups"
  }

  object SITUPS: ChallengeWorkout() {
    const val collection = "situps"
  }

  object SQUATS: ChallengeWorkout() {
    const val collection = "squats"
  }

  open class ChallengeWorkout: Workout() {
    object Column {
      const val numberOfExercises = "numberOfExercises"
      const val nameOfExercise = "nameOfExercise"
    }
  }

}
