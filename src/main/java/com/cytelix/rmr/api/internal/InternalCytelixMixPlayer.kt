package com.cytelix.rmr.api.internal

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytelix.rmr.api.CytelixMixPlayerApi
import com.cytelix.rmr.domain.entities.PlayerVisibilityState
import com.cytelix.rmr.presentation.PlayMixActionDetection
import com.cytelix.rmr.presentation.player.MixPlayerDialog
import com.cytelix.rmr.presentation.player.MixPlayerDialogActionListener

object InternalCytelixMixPlayer : CytelixMixPlayerApi, MixPlayerDialogActionListener {
    private var isMixPlayerOpened = false
    private val isMixPlayerVisible = MutableLiveData<Boolean>()
    private var isMixPlaying = false

    /**
     * Marks the dialog opened and visible and reports the player as expanded.
     */
    override fun onMixPlayerOpened() {
        // update playerVisibilityState
        InternalPlayerVisibilityInterceptor.onPlayerExpanded()
        // update mix player visibility state
        isMixPlayerOpened = true
        isMixPlayerVisible.postValue(true)
    }

    override fun onMixPlayerClosed() {
        // update playerVisibilityState
        InternalPlayerVisibilityInterceptor.onPlayerHidden()
        // update mix player visibility state
        isMixPlayerOpened = false
        isMixPlayerVisible.postValue(false)
    }

    override fun onPlayMixActionDetected() {
        isMixPlaying = true
        PlayMixActionDetection.resetPlayMixAction()
    }

    /**
     * Unlike onMixPlayerClosed, this keeps isMixPlayerOpened true, so a later displayMixPlayer
     * reuses the existing dialog instead of showing a new one.
     */
    override fun onHideMixPlayer() {
        // update playerVisibilityState
        InternalPlayerVisibilityInterceptor.onPlayerHidden()
        isMixPlayerVisible.postValue(false)
    }

    override val mixPlayerVisibilityState: LiveData<PlayerVisibilityState>
        get() = InternalCytelixPlayerVisibilityStateProvider.playerVisibilityState

    /**
     * When the dialog is already opened it is only revealed again from offset 0f; otherwise a new
     * dialog is shown through the activity's fragment manager.
     */
    override fun displayMixPlayer(fragmentActivity: FragmentActivity) {
        // the mix player is already opened, no need to open it again or create new instance
        // just show mix player.
        if (isMixPlayerOpened) {
            onMixPlayerOpened()
            MixPlayerDialog.getInstance().onShowMixPlayerWithSelection(0f)
            return
        }

        // if mix player is not open, open mix in mix player.
        onMixPlayerOpened()
        isMixPlayerVisible.postValue(true)
        MixPlayerDialog.getInstance().show(fragmentActivity.supportFragmentManager, "")
    }

    override fun showMixPlayerWithAnimation(distance: Float) {
        // Compares with false explicitly, so nothing animates while the value is still null before
        // any post, or while a posted value has not yet been applied.
        if (isMixPlayerVisible.value == false) {
            // Bottom sheet highlight player is hidden.
            // Animate to show highlight player when it is hidden.
            // update playerVisibilityState
            InternalPlayerVisibilityInterceptor.onPlayerMinimized()
            isMixPlayerVisible.postValue(true)
            MixPlayerDialog.getInstance().onShowMixPlayer(distance)
        }
    }

    /**
     * The hidden state is reported even when the player is not visible and no animation runs.
     */
    override fun hideMixPlayerWithAnimation(distance: Float) {
        // update playerVisibilityState
        InternalPlayerVisibilityInterceptor.onPlayerHidden()
        if (isMixPlayerVisible.value == true) {
            // Bottom sheet highlight player is visible.
            // Animate hide highlight player when it is visible.
            isMixPlayerVisible.postValue(false)
            MixPlayerDialog.getInstance().onHideMixPlayer(distance)
        }
    }

    override fun showPartiallyHiddenPlayerWithAnimation(end: Float, distance: Float) {
        MixPlayerDialog.getInstance().onShowMixPlayer(distance, end)
    }

    override fun hidePartiallyHiddenPlayerWithAnimation(start: Float, distance: Float) {
        MixPlayerDialog.getInstance().onHideMixPlayer(distance, start)
    }

    /**
     * Stops playback before dismissing; dismissAllowingStateLoss lets this run after the activity
     * has saved its state.
     */
    override fun closeMixPlayer() {
        // update playerVisibilityState
        InternalPlayerVisibilityInterceptor.onPlayerHidden()
        // release mix if it's playing
        if (isMixPlaying) {
            isMixPlaying = false
            // Uses the wrapper captured when CytelixMusicInitializerProvider was first accessed,
            // which may be null if that happened before init.
            CytelixMusicInitializerProvider.rmrWrapper?.stop()
        }

        // close mix player if it's open
        if (isMixPlayerOpened) {
            onMixPlayerClosed()
            isMixPlayerVisible.postValue(false)
            MixPlayerDialog.getInstance().dismissAllowingStateLoss()
        }
    }
}
