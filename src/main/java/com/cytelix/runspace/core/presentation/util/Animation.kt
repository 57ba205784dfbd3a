/*
 * Builds and starts view animations timed from DURATION: staggered slide-ins, a check mark that
 * grows in, and a single pulse. Callers learn of an end through onCompleted, which attaches a
 * listener reacting only to onAnimationEnd.
 */
package com.cytelix.runspace.core.presentation.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.animation.Animation as ViewAnimation

/**
 * View animations of the finish screen.
 */
object Animation {

    private const val DURATION = 500L

    /**
     * Slides the views in from the left one after another; onEnd runs when the last has arrived.
     */
    fun startLeftToRightAnimation(vararg views: View, onEnd: () -> Unit) = startLeftToRightAnimation(arrayOf(*views), onEnd)

    @JvmName("startLeftToRightAnimationOfArray")
    fun startLeftToRightAnimation(views: Array<View>, onEnd: () -> Unit) {
        // With three views the offsets are 0, 250 and 500 ms, so the last one arrives at 1000 ms.
        views.forEachIndexed { index, view ->
            val animation = AnimationSet(true).apply {
                // Each view starts one parent width to the left of its place and ends where it is
                // laid out; y never moves.
                addAnimation(TranslateAnimation(
                    ViewAnimation.RELATIVE_TO_PARENT, -1f, ViewAnimation.RELATIVE_TO_SELF, 0f,
                    ViewAnimation.RELATIVE_TO_SELF, 0f, ViewAnimation.RELATIVE_TO_SELF, 0f))
                addAnimation(AlphaAnimation(0f, 1f))
                duration = DURATION
                startOffset = index * DURATION / 2
            }
            // Only the last view gets the end listener, since it starts last and all animations
            // last the same.
            if (index == views.lastIndex) onCompleted(animation, onEnd)
            view.startAnimation(animation)
        }
        // An empty array starts nothing, so onEnd is called at once to keep the caller going.
        if (views.isEmpty()) onEnd()
    }

    /**
     * Grows the check mark from nothing to its size; onEnd runs when it is shown.
     */
    fun startCheckAnimation(view: View, onEnd: () -> Unit) {
        view.visible()
        val animation = ScaleAnimation(0f, 1f, 0f, 1f,
            ViewAnimation.RELATIVE_TO_SELF, 0.5f, ViewAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = DURATION
        }
        onCompleted(animation, onEnd)
        view.startAnimation(animation)
    }

    /**
     * Enlarges the view once and brings it back.
     */
    fun startPulseAnimation(view: View) {
        val animation = ScaleAnimation(1f, 1.3f, 1f, 1.3f,
            ViewAnimation.RELATIVE_TO_SELF, 0.5f, ViewAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            // Out in 250 ms and back in 250 ms: repeatCount 1 with REVERSE plays it twice, the
            // second time backwards.
            duration = DURATION / 2
            repeatCount = 1
            repeatMode = ViewAnimation.REVERSE
        }
        view.startAnimation(animation)
    }

    fun onCompleted(animation: ViewAnimation, listener: () -> Unit) {
        animation.setAnimationListener(object : DefaultAnimationListener() {
            override fun onAnimationEnd(animation: ViewAnimation?) {
                listener()
            }
        })
    }
}
