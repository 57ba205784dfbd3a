/*
 * Base dialog fragment that picks the light or dark style from MusicTheme and dismisses itself
 * once a play-mix action is reported. BaseViewModel turns the shared play-mix stream into
 * LiveData, and the fragment observes it for the life of its view.
 */
package com.cytelix.rmr.presentation.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.cytelix.rmr.R
import com.cytelix.rmr.api.MusicTheme
import timber.log.Timber

abstract class BaseDialogFragment : DialogFragment() {

    private val baseViewModel: BaseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("onCreate $this")
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // is done in onCreate.
        setStyle(STYLE_NORMAL, getStyleTheme())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated $this")

        val playMixActionDetected = baseViewModel.getPlayMixActionDetected()
        // Tying the observer to viewLifecycleOwner stops updates after the view is destroyed.
        playMixActionDetected.observe(viewLifecycleOwner) { actionDetected ->
            if (actionDetected) {
                // The state-loss variant lets the dismissal go through even after the fragment's
                // state has been saved.
                this@BaseDialogFragment.dismissAllowingStateLoss()
            }
        }
        // Listening starts after the observer is attached, and the subject replays its latest
        // value, so a pending true dismisses the dialog at once.
        baseViewModel.startListeningOnPlayMixAction()
    }

    override fun onDestroyView() {
        Timber.i("onDestroyView $this")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.i("onDestroy $this")
        super.onDestroy()
    }

    @StyleRes
    protected fun getStyleTheme(): Int {
        return if (MusicTheme.theme == MusicTheme.Theme.LIGHT) R.style.RmrTheme_Light else R.style.RmrTheme_Dark
    }
}
