/*
 * Gives empty implementations of the four AnimatorListener callbacks, so subclasses override only
 * the events they handle.
 */
package com.cytelix.runspace.core.presentation.util

import android.animation.Animator

abstract class DefaultAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
