/*
 * Runs the intro page. The title and subtitle grow and fade while a group of screen images shrinks
 * from four times its size into place. Scrolling stays blocked until that background animation
 * ends, and then scrollListener is asked to scroll on. When the page is entered and the base class
 * reports animationTriggered, a static state is applied once instead, tracked by viewState.
 * onCreate must run before any other method, because they all read the lateinit binding.
 */
package com.cytelix.runspace.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.PageIntroBinding
import com.cytelix.runspace.fitnessplans.BasePageView

class IntroPageView(
    context: Context,
    attributeSet: AttributeSet
): BasePageView(context, attributeSet) {

    private lateinit var binding: PageIntroBinding
    private var viewState: ViewState = ViewState.DEFAULT
    /**
     * Starts true, so isScrollAvailable reports false until the background scale animation
     * finishes and clears it.
     */
    private var hasScrollControl: Boolean = true

    private enum class ViewState {
        DEFAULT,
        ANIMATION_TRIGGERED
    }

    override fun isScrollAvailable(): Boolean = !hasScrollControl

    override fun onCreate() {
        super.onCreate()
        // Inflated before loadImages, which reads binding. Any call that touches binding before
        // onCreate throws on the uninitialized lateinit.
        binding = PageIntroBinding.inflate(LayoutInflater.from(context), this, true)
        loadImages()
    }

    override fun onEnter() {
        super.onEnter()
        if (animationTriggered) setupAnimationTriggeredViewState()
    }

    override fun startAnimation() {
        startTextAnimation()
        startBackgroundAnimation()
    }

    private fun startTextAnimation() = with(binding) {
        tvTitle.startTextAnimation()
        tvSubtitle.startTextAnimation()
    }

    private fun startBackgroundAnimation() = with(binding) {
        // The image group is made visible just before its scale animation begins, so it is shown
        // starting at 4x.
        groupImages.visibility = View.VISIBLE
        clBackground.startBackgroundScaleAnimation {
            // Reached from onAnimationEnd, about 4100 ms after start (a 100 ms delay plus a 4000
            // ms duration). It unblocks scrolling before asking the host to scroll.
            hasScrollControl = false
            scrollListener?.onRequestScroll()
        }
    }

    private fun View.startTextAnimation(onStart: (() -> Unit)? = null) {
        // The view grows to 1.5x while alpha falls from 1 to 0. All three animators run together
        // for 3000 ms after a 100 ms delay.
        val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.5f)
        val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.5f)
        val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim, alphaAnim)
            startDelay = 100
            duration = 3000
        }
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) {
                onStart?.invoke()
            }
        })
    }

    private fun View.startBackgroundScaleAnimation(onEnd: (() -> Unit)? = null) {
        // Scales from 4x down to normal size on an accelerate-decelerate curve, so the motion
        // starts and ends slowly.
        val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 4f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 4f, 1f)
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim)
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = 100
            duration = 4000
        }
        // The listener is attached before start so that onEnd is registered before the set can
        // run.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Binds each drawable to its image view through the base loadImage. clearImages releases the
     * same nine views.
     */
    override fun loadImages()  {
        super.loadImages()
        loadImage(
            uri = R.drawable.intro_main_screen,
            imageView = binding.ivMainScreen
        )
        loadImage(
            uri = R.drawable.page_runspace_screen_2,
            imageView = binding.ivScreen1
        )
        loadImage(
            uri = R.drawable.page_runspace_screen_1,
            imageView = binding.ivScreen2
        )
        loadImage(
            uri = R.drawable.intro_screen_3,
            imageView = binding.ivScreen3
        )
        loadImage(
            uri = R.drawable.intro_screen_4,
            imageView = binding.ivScreen4
        )
        loadImage(
            uri = R.drawable.intro_screen_5,
            imageView = binding.ivScreen5
        )
        loadImage(
            uri = R.drawable.intro_screen_6,
            imageView = binding.ivScreen6
        )
        loadImage(
            uri = R.drawable.intro_screen_7,
            imageView = binding.ivScreen7
        )
        loadImage(
            uri = R.drawable.intro_screen_8,
            imageView = binding.ivScreen8
        )
    }

    override fun clearImages() {
        super.clearImages()
        clearImage(binding.ivMainScreen)
        clearImage(binding.ivScreen1)
        clearImage(binding.ivScreen2)
        clearImage(binding.ivScreen3)
        clearImage(binding.ivScreen4)
        clearImage(binding.ivScreen5)
        clearImage(binding.ivScreen6)
        clearImage(binding.ivScreen7)
        clearImage(binding.ivScreen8)
    }

    private fun setupAnimationTriggeredViewState() {
        // Guard so the static state is applied at most once, however many times the page is
        // entered.
        if (viewState == ViewState.ANIMATION_TRIGGERED) return
        with(binding) {
            // Drives the background from 1x to 4x and restores both texts to scale 1 and alpha 1,
            // undoing the end values left by the text animation.
            clBackground.startZoomInAnimation(
                scaleFromX = 1f,
                scaleFromY = 1f,
                scaleToX = 4f,
                scaleToY = 4f
            )
            tvTitle.run {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
            tvSubtitle.run {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }
        // Set only after every step above, so a later onEnter returns early at the guard.
        viewState = ViewState.ANIMATION_TRIGGERED
    }
}
