/*
 * Base activity that shows at most one simple alert dialog at a time. isShowingAlertDialog is set
 * when a dialog appears and cleared when the user picks either button. While it is set, new
 * messages are only logged and then dropped. Subclasses must supply their view model.
 */
package com.cytelix.runspace.base

import android.app.AlertDialog

import androidx.appcompat.app.AppCompatActivity

import com.cytelix.runspace.base.mvvm.BaseView
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.createSimpleAlertDialog

import timber.log.Timber

abstract class BaseActivity<T : BaseViewModel> : AppCompatActivity(), BaseView {

    protected var alertDialog: AlertDialog? = null
    /**
     * Guards against stacked dialogs; it stays true until a button callback clears it.
     */
    protected var isShowingAlertDialog = false

    /**
     * A call that passes only a message resolves here, because Kotlin prefers the overload that
     * needs no default arguments.
     */
    open fun showMessage(message: String) {
        Timber.i("Show message: $message")
        if (isShowingAlertDialog.not()) {
            alertDialog =
                createSimpleAlertDialog(message, object : DialogListener {
                    override fun onPositiveResult() {
                        isShowingAlertDialog = false
                    }

                    override fun onNegativeResult() {
                        isShowingAlertDialog = false
                    }
                })
            // The busy flag is set only when a dialog was really created, so a null result does
            // not block later messages.
            if (alertDialog != null) {
                isShowingAlertDialog = true
                alertDialog?.show()
            }
        }
    }

    /**
     * The listener runs after either button and only after the flag has been cleared, so it may
     * show another message at once.
     */
    open fun showMessage(message: String, completedListener: (() -> Unit)? = null) {
        Timber.i("Show message: $message")
        if (isShowingAlertDialog.not()) {
            alertDialog =
                createSimpleAlertDialog(message, object : DialogListener {
                    override fun onPositiveResult() {
                        isShowingAlertDialog = false
                        completedListener?.invoke()
                    }

                    override fun onNegativeResult() {
                        isShowingAlertDialog = false
                        completedListener?.invoke()
                    }
                })
            if (alertDialog != null) {
                isShowingAlertDialog = true
                alertDialog?.show()
            }
        }
    }

    protected abstract val viewModel: T

}
