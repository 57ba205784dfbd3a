/*
 * Shows three tappable slots, each displaying one running metric as text under a looping
 * animation. Callers push values through update(text, type), and every value is cached per type.
 * When a tap cycles a slot to another type, that type's cached value appears at once. start() and
 * stop() play or cancel the three animations and switch the background between the running and
 * paused colours.
 */
package com.cytelix.runspace.core.presentation.widget.runningactivity.presentation

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.widget.runningactivity.domain.RunningActivityType
import com.cytelix.runspace.databinding.RunningActivityWidgetBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RunningActivityWidget(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), KoinComponent {
    /**
     * inject() resolves lazily, and the field initializers below are its first use, so Koin must
     * be started before this view is constructed.
     */
    private val resourceProvider: ResourceProvider by inject()

    private lateinit var binding: RunningActivityWidgetBinding
    /**
     * Caches the last value pushed for each type, seeded from string resources so a slot shows
     * something before the first update.
     */
    private var lastKnownTime: String = resourceProvider.getString(R.string.default_time)
    private var lastKnownDistance: String = resourceProvider.getString(R.string.default_distance)
    /**
     * Holds the value for HEART, as saveValue maps it.
     */
    private var lastKnownSteps: String = resourceProvider.getString(R.string.default_steps)
    private var lastKnownCalories: String = resourceProvider.getString(R.string.default_calories)

    /**
     * Sets which type each slot shows; slots change independently, so two or three slots may show
     * the same type.
     */
    private var firstItemRunningActivityType: RunningActivityType = RunningActivityType.ROUTE
    private var secondItemRunningActivityType: RunningActivityType= RunningActivityType.CALORIES
    private var thirdItemRunningActivityType: RunningActivityType= RunningActivityType.HEART

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = RunningActivityWidgetBinding.inflate(layoutInflater, this, true)
        // Each tap advances the slot's type and re-pushes all cached values so the slot's text
        // matches its new type, then swaps in the new animation.
        binding.firstImageView.setOnClickListener {
            firstItemRunningActivityType = getNextRunningType(firstItemRunningActivityType)
            update()
            setUpAnimation(binding.firstImageView, getAnimation(firstItemRunningActivityType))
        }
        binding.secondImageView.setOnClickListener {
            secondItemRunningActivityType = getNextRunningType(secondItemRunningActivityType)
            update()
            setUpAnimation(binding.secondImageView, getAnimation(secondItemRunningActivityType))
        }
        binding.thirdImageView.setOnClickListener {
            thirdItemRunningActivityType = getNextRunningType(thirdItemRunningActivityType)
            update()
            setUpAnimation(binding.thirdImageView, getAnimation(thirdItemRunningActivityType))
        }
    }

    fun start() {
        setUpAnimation(binding.firstImageView, getAnimation(firstItemRunningActivityType))
        setUpAnimation(binding.secondImageView, getAnimation(secondItemRunningActivityType))
        setUpAnimation(binding.thirdImageView, getAnimation(thirdItemRunningActivityType))
        binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.primary))
    }

    fun stop() {
        binding.firstImageView.cancelAnimation()
        binding.secondImageView.cancelAnimation()
        binding.thirdImageView.cancelAnimation()
        // Text and cached values are kept, so start() resumes showing the same numbers.
        binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.pause_dark_gray))
    }

    /**
     * Writes the text to every slot currently set to this type, which may be several slots or
     * none, and always caches it, so the value of a type no slot shows appears later when a slot
     * cycles to it.
     */
    fun update(text: String, type: RunningActivityType) {
        if (firstItemRunningActivityType == type) {
            binding.firstTextView.text = text
        }
        if (secondItemRunningActivityType == type) {
            binding.secondTextView.text = text
        }
        if (thirdItemRunningActivityType == type) {
            binding.thirdTextView.text = text
        }
        saveValue(text, type)
    }

    private fun setUpAnimation(animationView: LottieAnimationView, animation: Int) {
        // Cancelling first stops the old animation before the new resource loads; INFINITE keeps
        // it looping until stop() or the next swap.
        animationView.cancelAnimation()
        animationView.setAnimation(animation)
        animationView.repeatCount = ValueAnimator.INFINITE
        animationView.playAnimation()
    }

    private fun getAnimation(type: RunningActivityType): Int {
        return when(type) {
            RunningActivityType.ROUTE -> R.raw.animation_route
            RunningActivityType.HEART -> R.raw.animation_heart
            RunningActivityType.CALORIES -> R.raw.animation_calories
            RunningActivityType.TIMER -> R.raw.animation_timer
        }
    }

    /**
     * Replays the four cached values through update(text, type), which saves each one back
     * unchanged.
     */
    private fun update() {
        update(lastKnownDistance, RunningActivityType.ROUTE)
        update(lastKnownSteps, RunningActivityType.HEART)
        update(lastKnownCalories, RunningActivityType.CALORIES)
        update(lastKnownTime, RunningActivityType.TIMER)
    }

    private fun saveValue(text: String, type: RunningActivityType) {
        when(type) {
            RunningActivityType.ROUTE -> {
                lastKnownDistance = text
            }
            RunningActivityType.HEART -> {
                lastKnownSteps = text
            }
            RunningActivityType.CALORIES -> {
                lastKnownCalories = text
            }
            RunningActivityType.TIMER -> {
                lastKnownTime = text
            }
        }
    }

    /**
     * Cycles ROUTE, HEART, CALORIES, TIMER and back, so four taps return a slot to its starting
     * type.
     */
    private fun getNextRunningType(currentType: RunningActivityType): RunningActivityType {
        return when(currentType){
            RunningActivityType.ROUTE -> RunningActivityType.HEART
            RunningActivityType.HEART -> RunningActivityType.CALORIES
            RunningActivityType.CALORIES -> RunningActivityType.TIMER
            RunningActivityType.TIMER -> RunningActivityType.ROUTE
        }
    }
}
