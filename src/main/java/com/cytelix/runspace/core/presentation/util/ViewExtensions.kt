/*
 * Short helpers that set visibility or drop click listeners on one or many views, and that report
 * when a Lottie animation ends.
 */
package com.cytelix.runspace.core.presentation.util

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun visible(vararg views: View) = setVisibility(View.VISIBLE, *views)

fun gone(vararg views: View) = setVisibility(View.GONE, *views)

fun invisible(vararg views: View) = setVisibility(View.INVISIBLE, *views)

/**
 * Applies the same value to each view in order; with no views it does nothing.
 */
fun setVisibility(visibility: Int, vararg views: View) = views.forEach { it.visibility = visibility }

fun removeClickListener(vararg views: View) = views.forEach { it.setOnClickListener(null) }

/**
 * The JvmName keeps this apart from the vararg removeClickListener, which also takes a View array
 * on the JVM.
 */
@JvmName("removeClickListenerOfArray")
fun Array<out View>.removeClickListener() = removeClickListener(*this)

/**
 * Calls the listener each time the animation ends.
 */
fun LottieAnimationView.onCompletedListener(listener: () -> Unit) {
    addAnimatorListener(object : DefaultAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            listener()
        }
    })
}
