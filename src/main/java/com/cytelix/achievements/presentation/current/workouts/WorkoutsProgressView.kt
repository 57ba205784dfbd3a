/*
 * Custom ConstraintLayout that inflates its own layout and shows workout progress as a bar, a
 * percent label, a completed count and a titled description. Callers either set values at once
 * with setProgress and setTotalWorkouts, or animate them. playInitialAnimation writes the total
 * and slides the description in, and playProgressAnimation counts both labels up from zero while
 * the bar moves to its target. Each animator is created fresh per call and started after a delay,
 * so repeated calls run overlapping animators on the same views.
 */
package com.cytelix.achievements.presentation.current.workouts

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.databinding.WorkoutProgressViewBinding

internal class WorkoutsProgressView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated views are added directly under this layout during
     * construction.
     */
    private val binding =
        WorkoutProgressViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun playInitialAnimation(totalWorkouts: Int) {
        setTotalWorkouts(totalWorkouts)
        playDescriptionTextViewAnimation()
    }

    /**
     * The completed count starts after 100 ms, and the percent label and bar after the default 500
     * ms; labels run for 3 s and the bar for 2 s, so the text keeps counting after the bar stops.
     */
    fun playProgressAnimation(progress: Int, numberOfCurrentWorkouts: Int) {
        startWithDelay(binding.numberOfWorkoutsCompleted.getCounterAnimation(numberOfCurrentWorkouts), 100)
        startWithDelay(binding.progressTextView.getCounterAnimation(progress, "%"))
        startWithDelay(getProgressAnimation(progress))
    }

    fun playDescriptionTextViewAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_achievements)
        binding.descriptionTextView.startAnimation(animation)
    }

    fun setProgress(progress: Int, numberOfCurrentWorkouts: Int) {
        binding.progressBar.progress = progress
        binding.progressTextView.text = getProgressText(progress)
        binding.numberOfWorkoutsCompleted.text = numberOfCurrentWorkouts.toString()
    }

    fun setTotalWorkouts(totalWorkouts: Int) {
        binding.descriptionTextView.text = getTotalWorkoutsText(totalWorkouts)
    }

    /**
     * Despite the parameter name, this formats a percentage: 42 gives "42%".
     */
    private fun getProgressText(numberOfCurrentWorkouts: Int): String =
        "$numberOfCurrentWorkouts%"

    /**
     * The title comes from the global config and the count is appended after a space, so a title
     * "Workouts" and 12 give "Workouts 12".
     */
    private fun getTotalWorkoutsText(totalWorkouts: Int): String =
        Achievements.config.visualSettings.progressViewConfig.title + " $totalWorkouts"

    /**
     * Counts from 0 to stop, rewriting this TextView on every frame with endExtra appended, so 75
     * with "%" ends at "75%"; the decelerate interpolator makes most of the count happen early.
     */
    private fun TextView.getCounterAnimation(stop: Int, endExtra: String = ""): Animator {
        return ValueAnimator.ofInt(0, stop).apply {
            duration = 3000L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                text = "${animation.animatedValue}$endExtra"
            }
        }
    }

    /**
     * With only an end value given, the animator reads the bar's current progress as its start, so
     * it moves from wherever setProgress left it.
     */
    private fun getProgressAnimation(stop: Int): Animator {
        return ObjectAnimator.ofInt(
            binding.progressBar,
            "progress",
            stop
        ).apply {
            duration = 2000
        }
    }

    /**
     * The animator is not kept anywhere, so it cannot be cancelled from this class once started.
     */
    private fun startWithDelay(animator: Animator, delay: Long = 500) {
        animator.startDelay = delay
        animator.start()
    }
}
