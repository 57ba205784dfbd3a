/*
 * Callbacks from workout rows: delete one workout at parent and child indexes, or show the promo
 * screen.
 */
package com.cytelix.achievements.presentation.current

import com.cytelix.achievements.domain.entities.Workout

interface NestedItemClickListener<T : Workout> {

    fun onDeleteItem(workout: T, parentPosition: Int, childPosition: Int)
    fun onShowPromoScreen()
}
