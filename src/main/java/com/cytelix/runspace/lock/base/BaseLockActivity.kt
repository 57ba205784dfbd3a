/*
 * Base for lock-screen activities that turns an image into a press-and-hold unlock button and
 * seeds the screen with run stats from intent extras. Pressing starts a zoom-in whose end finishes
 * the activity; releasing starts a zoom-out built from how long the press lasted. Subclasses
 * provide the image view and render the values, and must call the protected setup methods
 * themselves; back presses do nothing.
 */
package com.cytelix.runspace.lock.base

import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.BaseAwakeActivity
import com.cytelix.runspace.core.presentation.util.DefaultAnimationListener
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.lock.util.createZomOutAnimation
import org.koin.android.ext.android.inject

abstract class BaseLockActivity<T : BaseLockViewModel> : BaseAwakeActivity<T>() {
    protected val resourceProvider: ResourceProvider by inject()

    protected fun setupUnlockButton() {
        val zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zom_in)
        // Shared by both touch branches so ACTION_UP can measure the hold time.
        var startWatchingTime = System.currentTimeMillis()
        getUnlockImageView().setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // finish() is tied to the zoom-in animation reaching its end.
                    zoomInAnim.setAnimationListener(object : DefaultAnimationListener() {
                        override fun onAnimationEnd(animation: Animation?) {
                            finish()
                        }
                    })
                    getUnlockImageView().startAnimation(zoomInAnim)
                    startWatchingTime = System.currentTimeMillis()
                    // Consuming ACTION_DOWN lets this view go on to receive the matching
                    // ACTION_UP.
                    true
                }

                MotionEvent.ACTION_UP -> {
                    val endWatchingTime = System.currentTimeMillis()
                    // Hold time in milliseconds: pressed at 1000 and released at 1400 gives 400,
                    // passed with the zoom-in's full duration to build the reverse animation.
                    val time = endWatchingTime - startWatchingTime
                    getUnlockImageView().startAnimation(createZomOutAnimation(time, zoomInAnim.duration))
                    true
                }

                else -> {
                    // Other actions, such as moves, are left unconsumed.
                    false
                }
            }
        }
    }

    abstract fun getUnlockImageView(): ImageView

    /**
     * Each extra falls back to its string resource when absent; interval has no resource and falls
     * back to an empty string.
     */
    protected fun getDefaultValues() {
        val defTimer = resourceProvider.getString(R.string.default_time)
        val defDistance = resourceProvider.getString(R.string.default_distance)
        val defSteps = resourceProvider.getString(R.string.default_steps)
        val defCalories = resourceProvider.getString(R.string.default_calories)
        setDefaultValues(
            time = intent.getStringExtra(TIME_KEY) ?: defTimer,
            distance = intent.getStringExtra(DISTANCE_KEY) ?: defDistance,
            calories = intent.getStringExtra(CALORIES_KEY) ?: defCalories,
            steps = intent.getStringExtra(STEPS_KEY) ?: defSteps,
            interval = (intent.getStringExtra(INTERVAL_TYPE_KEY) ?: "")
        )
    }

    abstract fun setDefaultValues(
        time: String,
        distance: String,
        calories: String,
        steps: String,
        interval: String
    )

    override fun onBackPressed() {
        // Back navigation is disabled on the lock screen
    }

    /**
     * Intent extra keys read by getDefaultValues; whoever starts the activity must use the same
     * keys.
     */
    companion object {
        const val TIME_KEY = "time"
        const val DISTANCE_KEY = "distance"
        const val CALORIES_KEY = "calories"
        const val STEPS_KEY = "steps"
        const val INTERVAL_TYPE_KEY = "interval"
    }
}
