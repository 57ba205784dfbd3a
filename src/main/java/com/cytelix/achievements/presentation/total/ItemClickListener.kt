/*
 * Declares callbacks a workout list uses for deletions and promo requests.
 */
package com.cytelix.achievements.presentation.total

import com.cytelix.achievements.domain.entities.Workout

interface ItemClickListener<T : Workout> {
    fun onDeleteItem(workout: T, position: Int)
    fun onShowPromoScreen()
}
