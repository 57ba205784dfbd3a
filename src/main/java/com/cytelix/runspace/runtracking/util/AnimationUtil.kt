/*
 * Plays resource-defined zoom-out animations on any View as extension functions.
 * fadeOutZoomOutAnimation passes the loaded animation and the optional listener to
 * Animation.onCompleted before starting it.
 */
package com.cytelix.runspace.runtracking.util

import android.view.View
import android.view.animation.AnimationUtils
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.Animation

fun View.zoomOutAnimation() {
    val zoomOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in_zoom_out)
    startAnimation(zoomOutAnim)
}

fun View.fadeOutZoomOutAnimation(listener: (() -> Unit)? = null) {
    val fadeOutZoomOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out_zoom_out)
    Animation.onCompleted(fadeOutZoomOutAnim!!) { listener?.invoke() }
    startAnimation(fadeOutZoomOutAnim)
}
