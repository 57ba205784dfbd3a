package com.cytelix.runspace.core.presentation.util

import android.view.animation.Animation

/**
 * Empty handlers for all three callbacks, so subclasses override only what they need.
 */
abstract class DefaultAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
