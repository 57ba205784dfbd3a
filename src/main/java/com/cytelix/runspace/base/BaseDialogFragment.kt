/*
 * Base dialog fragment that only requires each subclass to supply its view model.
 */
package com.cytelix.runspace.base

import androidx.fragment.app.DialogFragment

import com.cytelix.runspace.base.mvvm.BaseView
import com.cytelix.runspace.base.mvvm.BaseViewModel

abstract class BaseDialogFragment<T : BaseViewModel> : DialogFragment(), BaseView {

    protected abstract val viewModel: T

}
