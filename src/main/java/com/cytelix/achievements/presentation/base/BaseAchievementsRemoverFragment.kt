/*
 * Base fragment that asks the user to confirm removing an achievement in an alert dialog. It runs
 * onSuccess when the user agrees and the optional onCancel when they cancel.
 */
package com.cytelix.achievements.presentation.base

import android.app.AlertDialog

import com.cytelix.achievements.R

import timber.log.Timber

abstract class BaseAchievementsRemoverFragment : BaseUserFragment() {

    /**
     * The method is open, so subclasses may replace the dialog while keeping the same callback
     * contract.
     */
    protected open fun displayRemoveAchievementDialog(
        onSuccess: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        Timber.i("Start displaying remove achievement dialog on $this...")

        val currentActivity = this.activity
        // A detached fragment has no activity to build a dialog on, so this counts as a cancel and
        // the caller still gets onCancel.
        if (currentActivity == null) {
            Timber.e("Could not display remove achievement dialog. Activity is null!")
            onCancel?.invoke()
            return
        }

        val builder = AlertDialog.Builder(currentActivity)
        builder.setTitle(currentActivity.title)
        builder.setMessage(currentActivity.getText(R.string.achievements_remove_dialog))
        // Because the dialog is not cancelable, back presses and outside taps cannot close it, and
        // one of the two buttons must decide.
        builder.setCancelable(false)
        builder.setPositiveButton(currentActivity.getText(R.string.achievements_yes)) { _, _ ->
            Timber.i("Remove achievement agreed.")
            onSuccess.invoke()
        }
        builder.setNegativeButton(currentActivity.getText(R.string.achievements_cancel)) { _, _ ->
            Timber.i("Remove achievement canceled.")
            onCancel?.invoke()
        }

        builder.create()
        builder.show()
    }
}
