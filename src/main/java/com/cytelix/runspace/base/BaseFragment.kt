/*
 * Base fragment that sets the navigation bar of its host for each created view and shows at most
 * one simple alert dialog at a time. The bar is changed only when the host is MainActivity.
 * isShowingAlertDialog is set when a dialog appears and cleared by either button, and messages
 * that arrive meanwhile are only logged.
 */
package com.cytelix.runspace.base

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.cytelix.runspace.base.mvvm.BaseView
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.createSimpleAlertDialog

import org.koin.core.component.KoinComponent

import timber.log.Timber

abstract class BaseFragment<T : BaseViewModel> : Fragment(), BaseView, KoinComponent {

    protected var alertDialog: AlertDialog? = null
    protected var isShowingAlertDialog = false

    /**
     * Read in onViewCreated, so a subclass must return its final value before its view is created.
     */
    protected abstract val isNavigationBarVisible: Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast leaves any other host activity untouched.
        val mainActivity = (activity as? MainActivity)
        if (isNavigationBarVisible) {
            mainActivity?.showNavigationBar()
        } else {
            // The bar keeps its space when it is hidden.
            mainActivity?.hideNavigationBar(gone = false)
        }
    }

    open fun showMessage(message: String, completedListener: (() -> Unit)? = null) {
        Timber.i("Show message: $message")
        if (isShowingAlertDialog.not()) {
            alertDialog =
                context?.let {
                    it.createSimpleAlertDialog(message, object : DialogListener {
                        override fun onPositiveResult() {
                            isShowingAlertDialog = false
                            // The flag is cleared before the listener runs, so the listener may
                            // show another message.
                            completedListener?.invoke()
                        }

                        override fun onNegativeResult() {
                            isShowingAlertDialog = false
                            completedListener?.invoke()
                        }
                    })
                }
            if (alertDialog != null) {
                isShowingAlertDialog = true
                alertDialog?.show()
            }
        }
    }

    protected abstract val viewModel: T

}
