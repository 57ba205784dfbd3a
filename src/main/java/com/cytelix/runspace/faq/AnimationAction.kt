/*
 * Expands or collapses a view by animating its layout height between zero and its measured height,
 * one frame at a time through Animation.applyTransformation. The duration scales with height at
 * one dp per millisecond, so a 300 px view at density 2 takes 150 ms. expand returns the started
 * animation so a caller can attach listeners. collapse has no measure step and uses the height
 * from the view's last layout pass.
 */
package com.cytelix.runspace.faq

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

object AnimationAction {
    fun expand(view: View): Animation {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val materialHeight = view.measuredHeight

        // Height drops to zero before the view becomes visible, so the first frame starts from
        // nothing instead of at full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the height goes to WRAP_CONTENT instead of the fixed pixel
                // value, so the view can still resize if its content changes later.
                view.layoutParams.height = if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (materialHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        // 1dp/ms
        animation.duration = (materialHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)

        return animation
    }

    fun collapse(view: View) {
        // If the view has not been laid out, this is 0, giving a zero duration.
        val materialHeight = view.measuredHeight

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    // At the end the view is hidden instead of left at zero height; its layout
                    // height goes back to WRAP_CONTENT so it shows in full when made visible again.
                    view.visibility = View.GONE
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    // Shrinks linearly: with 200 px at interpolatedTime 0.25, the height is 200 -
                    // 50 = 150 px.
                    view.layoutParams.height = materialHeight - (materialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }

        // 1dp/ms
        animation.duration = (materialHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)
    }
}
