/*
 * Callbacks for mix player dialog events: opening, closing, play and hide.
 */
package com.cytelix.rmr.presentation.player

interface MixPlayerDialogActionListener {

    fun onMixPlayerOpened()

    fun onMixPlayerClosed()

    fun onPlayMixActionDetected()

    fun onHideMixPlayer()
}
