/*
 * Base activity that keeps the screen on or lets it turn off according to the always-on setting.
 * In onCreate it observes AwakeViewModel's LiveData, then asks the model for the value.
 */
package com.cytelix.runspace.core.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.cytelix.runspace.base.BaseActivity
import com.cytelix.runspace.base.mvvm.BaseViewModel

abstract class BaseAwakeActivity<T : BaseViewModel> : BaseActivity<T>() {

    private val awakeViewModel: AwakeViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        awakeViewModel.alwaysOnLiveData.observe(this, Observer {
            if (it) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        })
        awakeViewModel.getAlwaysOn()
    }
}
