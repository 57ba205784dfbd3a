/*
 * Shows a page with four app icons and two phone screens, and animates them in. onCreate inflates
 * the layout into this view, sends icon taps to the optional ActionClickListener, hides the icons
 * and screens, and loads the drawables. Because binding is set only in onCreate, every other
 * member that touches it needs onCreate to have run first. startAnimation plays all icon and
 * screen animators at once, and each animator's own start delay staggers them. clearImages
 * releases the same views that loadImages fills.
 */
package com.cytelix.runspace.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.PageViewRunningAppsBinding
import com.cytelix.runspace.fitnessplans.BasePageView

class RunningAppsPageView(
    context: Context,
    attributeSet: AttributeSet
) : BasePageView(context, attributeSet) {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PageViewRunningAppsBinding
    /**
     * Optional receiver of icon taps; while null, taps do nothing.
     */
    var actionClickListener: ActionClickListener? = null

    private val durationScaleIn = 300L
    /**
     * Integer arithmetic: 300 / 3 * 2 = 200 ms, passed to every icon as its scale-out delay.
     */
    private val delayScaleOut = durationScaleIn / 3 * 2

    override fun onCreate() {
        super.onCreate()

        // Inflated with attachToRoot true, so the layout's views become children of this page.
        binding = PageViewRunningAppsBinding.inflate(LayoutInflater.from(context), this, true)
        initClickListeners()
        setupInitialVisibility()
        loadImages()
    }

    override fun startAnimation() {
        AnimatorSet().apply {
            // playTogether starts every animator at the same moment; the visible sequence comes
            // only from the start delays set inside each animator.
            playTogether(getAnimators())
        }.start()
    }

    private fun initClickListeners() {
        binding.ivC25k.setOnClickListener {
            actionClickListener?.onC25kClicked()
        }
        binding.ivC10k.setOnClickListener {
            actionClickListener?.onC10kClicked()
        }
        binding.ivC13k.setOnClickListener {
            actionClickListener?.onC13kClicked()
        }
        binding.ivC26k.setOnClickListener {
            actionClickListener?.onC26kClicked()
        }
    }

    /**
     * Runs before any animation so the icons and screens are hidden until startAnimation reveals
     * them; the screens are set to View.GONE.
     */
    private fun setupInitialVisibility() {
        binding.ivC25k.invisible()
        binding.ivC10k.invisible()
        binding.ivC13k.invisible()
        binding.ivC26k.invisible()

        applyVisibility(View.GONE, binding.ivScreen1, binding.ivScreen2)
    }

    override fun loadImages() {
        super.loadImages()

        loadImage(R.drawable.page_running_apps_background, binding.ivBackground, true)

        loadImage(R.drawable.page_running_apps_screen_1, binding.ivScreen1)
        loadImage(R.drawable.page_running_apps_screen_2, binding.ivScreen2)

        loadImage(R.drawable.c25k_icon, binding.ivC25k)
        loadImage(R.drawable.c10k_icon, binding.ivC10k)
        loadImage(R.drawable.c13k_icon, binding.ivC13k)
        loadImage(R.drawable.c26k_icon, binding.ivC26k)
    }

    override fun clearImages() {
        super.clearImages()

        clearImage(binding.ivBackground)

        clearImage(binding.ivScreen1)
        clearImage(binding.ivScreen2)

        clearImage(binding.ivC25k)
        clearImage(binding.ivC10k)
        clearImage(binding.ivC13k)
        clearImage(binding.ivC26k)
    }

    private fun getAnimators(): List<Animator> {
        val allAnimators = mutableListOf<Animator>()
        // Order in this list does not affect timing, since playTogether starts them all together.
        allAnimators.addAll(getAppIconsAnimators())
        allAnimators.addAll(getScreenAnimators())

        return allAnimators
    }

    private fun getAppIconsAnimators(): List<Animator> {
        val animators = mutableListOf<Animator>()

        animators.addAll(binding.ivC25k.getPumpInAnimators(durationScaleIn, delayScaleOut = delayScaleOut))
        // These icons get start delays of 600, 900 and 1200 ms (300 × 2, 3, 4), so they appear one
        // after another; the first icon uses the function's default delay.
        animators.addAll(binding.ivC10k.getPumpInAnimators(durationScaleIn, durationScaleIn*2, delayScaleOut))
        animators.addAll(binding.ivC13k.getPumpInAnimators(durationScaleIn, durationScaleIn*3, delayScaleOut))
        animators.addAll(binding.ivC26k.getPumpInAnimators(durationScaleIn, durationScaleIn*4, delayScaleOut))

        return animators
    }

    private fun getScreenAnimators(): List<Animator> {
        return listOf(
            getTranslateScreenAnimator(binding.ivScreen1),
            getTranslateScreenAnimator(
                binding.ivScreen2,
                1000F,
                150F
                ),
        )
    }

    /**
     * Slides a screen along translationX from startX to stopX over 500 ms, after a 1200 ms delay
     * (300 × 4), the same delay the last icon gets. The defaults move it from -1000 to -150, and
     * screen 2 passes 1000 and 150 so it comes in from the opposite side.
     */
    private fun getTranslateScreenAnimator(
        view: View,
        startX: Float = -1000F,
        stopX: Float = -150F
    ): ObjectAnimator {

        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            startX,
            stopX
        )

        animator.duration = 500L
        animator.startDelay = durationScaleIn*4

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The screen starts as GONE, so this is what makes it show.
                view.visible()
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })

        return animator
    }

    /**
     * Implemented by the host to react to taps; each method is called by exactly one of the four
     * icon views.
     */
    interface ActionClickListener {
        fun onC25kClicked()
        fun onC10kClicked()
        fun onC13kClicked()
        fun onC26kClicked()
    }
}
