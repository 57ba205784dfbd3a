/*
 * Shows a page with a background, a tappable icon and two screen images, and animates them in.
 * onCreate inflates the layout, wires the icon's tap, hides the icon and both screens, then loads
 * the four drawables. It must run before any other member that reads binding, because binding is
 * lateinit. startAnimation plays the icon's pump-in animators and two horizontal slides of the
 * screens all at once. clearImages releases the same four views that loadImages filled.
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
import com.cytelix.runspace.databinding.PageViewRunspaceBinding
import com.cytelix.runspace.fitnessplans.BasePageView

class RunspacePageView(context: Context, attributeSet: AttributeSet) : BasePageView(
    context, attributeSet
) {
    interface ActionClickListener {
        fun onRunspaceClicked()
    }

    private lateinit var binding: PageViewRunspaceBinding
    /**
     * Null means taps on the icon are ignored.
     */
    var actionClickListener: ActionClickListener? = null

    override fun onCreate() {
        super.onCreate()

        // Passing true attaches the inflated layout to this view, and the calls below need binding
        // set first.
        binding = PageViewRunspaceBinding.inflate(LayoutInflater.from(context), this, true)

        initClickListeners()
        // The two screens become visible again only through the start listener in
        // getTranslateScreenAnimator.
        setupInitialVisibility()
        loadImages()
    }

    override fun startAnimation() {
        val animatorSet = AnimatorSet()
        // The animators all start together, so any stagger comes from their own start delays: each
        // screen waits 400 ms, then slides for 500 ms, and ends at 900 ms.
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    private fun initClickListeners() {
        binding.ivRunspace.setOnClickListener { actionClickListener?.onRunspaceClicked() }
    }

    private fun setupInitialVisibility() {
        applyVisibility(View.GONE, binding.ivRunspace, binding.ivScreen1, binding.ivScreen2)
    }

    override fun loadImages() {
        super.loadImages()
        loadImage(R.drawable.page_runspace_background, binding.ivBackground, true)
        loadImage(R.drawable.runspace_icon, binding.ivRunspace)
        loadImage(R.drawable.page_runspace_screen_1, binding.ivScreen1)
        loadImage(R.drawable.page_runspace_screen_2, binding.ivScreen2)
    }

    override fun clearImages() {
        super.clearImages()
        clearImage(binding.ivBackground)
        clearImage(binding.ivRunspace)
        clearImage(binding.ivScreen1)
        clearImage(binding.ivScreen2)
    }

    /**
     * The list is rebuilt on every read, so each startAnimation call gets new animator objects.
     */
    private val animators: List<Animator>
        get() {
            val animators = mutableListOf<Animator>()

            animators.addAll(
                binding.ivRunspace.getPumpInAnimators(300, 100, 200)
            )

            animators.add(
                getTranslateScreenAnimator(binding.ivScreen1)
            )

            // The second screen mirrors the first, moving from +1000 to +150 instead of -1000 to
            // -150, so they stop 300 px apart.
            animators.add(
                getTranslateScreenAnimator(binding.ivScreen2, 1000f, 150f)
            )

            return animators
        }

    private fun getTranslateScreenAnimator(
        imageView: View,
        startX: Float = -1000f,
        stopX: Float = -150f
    ): ObjectAnimator {
        val translateX = ObjectAnimator.ofFloat(imageView, "translationX", startX, stopX)

        translateX.duration = 500
        translateX.startDelay = 400

        // The screen stays hidden until it starts sliding in
        translateX.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                visible(imageView)
            }

            // Nothing is needed on end, cancel or repeat, because the view keeps the translation
            // where the animation left it.
            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        return translateX
    }
}
