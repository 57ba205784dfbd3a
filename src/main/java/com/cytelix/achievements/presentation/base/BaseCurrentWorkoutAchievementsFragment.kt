/*
 * Base fragment for screens listing achievements of the current workout. Once the user is ready it
 * asks the view model to load the current app's achievements. Delete clicks from both nested and
 * flat lists go through the confirmation dialog before reaching the matching deleteItem overload.
 * The default deleteItem overloads only log, so subclasses must override them to remove anything.
 */
package com.cytelix.achievements.presentation.base

import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.current.NestedItemClickListener
import com.cytelix.achievements.presentation.total.ItemClickListener

import timber.log.Timber

abstract class BaseCurrentWorkoutAchievementsFragment<T : Workout, VM : BaseCurrentWorkoutViewModel<T>> :
    BaseSyncAchievementsFragment(),
    NestedItemClickListener<Workout>,
    ItemClickListener<Workout> {

    /**
     * Each subclass supplies the view model, and it must be ready by the time onUserReady is
     * called.
     */
    abstract val viewModel: VM

    open fun deleteItem(workout: Workout, parentPosition: Int, childPosition: Int) {
        Timber.i("Delete item with NestedItemClickListener.")
    }

    open fun deleteItem(workout: Workout, position: Int) {
        Timber.i("Delete item with ItemClickListener.")
    }

    override fun onUserReady() {
        viewModel.getAchievementsForCurrentApp()
    }

    override fun onDeleteItem(workout: Workout, parentPosition: Int, childPosition: Int) {
        // No onCancel is passed, so cancelling the dialog leaves the item in place and does
        // nothing else.
        displayRemoveAchievementDialog({ deleteItem(workout, parentPosition, childPosition) })
    }

    override fun onDeleteItem(workout: Workout, position: Int) {
        displayRemoveAchievementDialog({ deleteItem(workout, position) })
    }

    /**
     * Promo requests from the list are forwarded unchanged to the base fragment's showPromoScreen.
     */
    override fun onShowPromoScreen() {
        showPromoScreen()
    }
}
