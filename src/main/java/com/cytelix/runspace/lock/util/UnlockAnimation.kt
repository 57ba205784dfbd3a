/*
 * Builds a scale animation that shrinks a view about its centre, down to normal size, from a start
 * scale of 1 + 0.5 × duration / maxDuration, e.g. 1.25 at half of maxDuration.
 */
package com.cytelix.runspace.lock.util

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

fun createZomOutAnimation(duration: Long, maxDuration: Long): Animation {
    val scale = 1 + duration * 0.5 / maxDuration
    return ScaleAnimation(
        scale.toFloat(),
        1.0f,
        scale.toFloat(),
        1.0f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        this.duration = duration
    }
}
