/*
 * Shows running progress as an icon, a progress bar and counters, and builds the animators that
 * move them. On creation it inflates its layout, labels the distance in miles or kilometers from
 * the client's unit, and fades that label in. The get…Animation methods only create animators. A
 * caller combines them with getAnimationSet, which starts them together after the given delay.
 */
package com.cytelix.achievements.presentation.current.runs

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.RunningProgressViewBinding
import com.cytelix.achievements.presentation.DistanceUnit

class RunningProgressView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private var animationDuration: Long = 500
    private var binding: RunningProgressViewBinding
    val viewBinding: RunningProgressViewBinding
        get() = binding

    init {
        binding = RunningProgressViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.distanceDescription.text = when (Achievements.achievementClient.getDistanceUnit()) {
            DistanceUnit.MILES -> context.getString(R.string.total_miles)
            DistanceUnit.KILOMETERS -> context.getString(R.string.total_kilometers)
        }
        animateDistanceDescription()
    }

    /**
     * All animators in the set run for the shared 500 ms duration, which overrides their own
     * durations.
     */
    fun getAnimationSet(delay: Long, vararg animator: Animator?) = AnimatorSet().apply {
        playTogether(*animator)
        duration = animationDuration
        startDelay = delay
    }

    /**
     * Given one value, the ObjectAnimator starts from the icon's current translationX and moves to
     * stop.
     */
    fun getRunningIconAnimation(stop: Float): Animator =
        ObjectAnimator.ofFloat(binding.runningIcon, "translationX", stop)

    fun getRunningProgressAnimation(stop: Int): Animator =
        ObjectAnimator.ofInt(binding.runningProgress, "progress", stop)

    fun getCounterAnimation(counter: TextView, stop: Float): Animator =
        ValueAnimator.ofFloat(stop).apply {
            addUpdateListener { animation ->
                counter.text = formatDecimal(animation.animatedValue)
            }
        }

    /**
     * Counts up in whole numbers from 0 to stop.
     */
    fun getCounterAnimation(counter: TextView, stop: Int): Animator =
        ValueAnimator.ofInt(0, stop).apply {
            addUpdateListener { animation ->
                counter.text = animation.animatedValue.toString()
            }
        }

    private fun animateDistanceDescription() {
        binding.distanceDescription.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.fade_in
            )
        )
    }

    /**
     * Uses two decimals in the default locale, so 3.456 shows as 3.46, with the separator
     * following the device locale.
     */
    private fun formatDecimal(value: Any) = String.format("%.2f", value)
}
