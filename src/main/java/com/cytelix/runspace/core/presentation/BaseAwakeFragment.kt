/*
 * Fragment base for run-tracking view models that applies the always-on setting to the host
 * activity's window. It observes a fragment-scoped AwakeViewModel, then asks it for the setting,
 * and adds or clears FLAG_KEEP_SCREEN_ON on each update.
 */
package com.cytelix.runspace.core.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.runtracking.base.BaseRunTrackingViewModel

abstract class BaseAwakeFragment<T : BaseRunTrackingViewModel> : BaseFragment<T>() {

    private val awakeViewModel: AwakeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        awakeViewModel.alwaysOnLiveData.observe(this, Observer {
            // When the fragment has no host activity, activity is null and the update is skipped,
            // leaving the flag unchanged.
            activity?.window?.let { window ->
                if (it) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        })
        awakeViewModel.getAlwaysOn()
    }
}
