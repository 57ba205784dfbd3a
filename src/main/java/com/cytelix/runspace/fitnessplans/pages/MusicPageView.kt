/*
 * Builds an animated page from an inflated layout with a background, a title, a subtitle and two
 * screenshot views. onCreate hides the title, subtitle and screenshots, then loads the three
 * images. startAnimation plays one AnimatorSet in which each hidden view slides up from a
 * translationY of 1000 after its own delay, and it starts a zoom on the background at the same
 * time. Because every view is reached through binding, onCreate must run before startAnimation or
 * clearImages.
 */
package com.cytelix.runspace.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.PageMusicBinding
import com.cytelix.runspace.fitnessplans.BasePageView

class MusicPageView(context: Context, attributeSet: AttributeSet) :
    BasePageView(context, attributeSet) {

    /**
     * Reading this lateinit before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PageMusicBinding

    override fun onCreate() {
        super.onCreate()
        binding = PageMusicBinding.inflate(LayoutInflater.from(context), this, true)
        // Hiding happens before the images load, so the views being animated stay out of sight
        // until their animators set them VISIBLE.
        setupInitialVisibility()
        loadImages()
    }

    override fun startAnimation() {
        val animatorSet = AnimatorSet().apply {
            playTogether(getAnimators())
        }
        animatorSet.start()
        binding.ivBackground.startZoomInAnimation(1f, 1f, 1.5f, 1.5f, 7000, 700)
    }

    private fun setupInitialVisibility() {
        // The background view is left out of this list, so it stays visible for the zoom.
        applyVisibility(GONE, binding.tvTitle, binding.tvSubtitle, binding.ivScreen1, binding.ivScreen2)
    }

    override fun loadImages() {
        super.loadImages()
        loadImage(R.drawable.page_music_background, binding.ivBackground, true)
        loadImage(R.drawable.page_music_screen_1, binding.ivScreen1)
        loadImage(R.drawable.page_music_screen_2, binding.ivScreen2)
    }

    override fun clearImages() {
        super.clearImages()
        clearImage(binding.ivBackground)
        clearImage(binding.ivScreen1)
        clearImage(binding.ivScreen2)
    }

    private fun getAnimators(): List<Animator> {
        val animators = mutableListOf<Animator>()
        animators.addAll(getTextAnimators())
        animators.addAll(getTranslateScreenAnimators())
        return animators
    }

    private fun getTextAnimators(): List<Animator> {
        val animators = mutableListOf<Animator>()
        // The title starts at 100 ms and the subtitle at 200 ms; each lasts 300 ms, so the text is
        // in place by 500 ms.
        animators.add(getTranslateTextAnimator(binding.tvTitle, 100))
        animators.add(getTranslateTextAnimator(binding.tvSubtitle, 200))
        return animators
    }

    private fun getTranslateScreenAnimators(): List<Animator> {
        val animators = mutableListOf<Animator>()
        // The second screenshot starts first, at 300 ms, and stops at 600. The first starts at 400
        // ms and stops at 800, so the whole set ends at 700 ms.
        animators.add(getTranslateScreenAnimator(binding.ivScreen2, 300, 600f))
        animators.add(getTranslateScreenAnimator(binding.ivScreen1, 400, 800f))
        return animators
    }

    // Slides the view up from below and makes it visible once the animation starts
    private fun getTranslateTextAnimator(view: View, delay: Long = 0) =
        ObjectAnimator.ofFloat(view, "translationY", 1000f, 1f).apply {
            startDelay = delay
            duration = 300
            doOnStart { view.visibility = VISIBLE }
        }

    private fun getTranslateScreenAnimator(
        view: View,
        delay: Long = 0,
        stopPosition: Float,
        onEnd: (() -> Unit)? = null
    ) = ObjectAnimator.ofFloat(view, "translationY", 1000f, stopPosition).apply {
        // stopPosition is the final translationY, so the view rests that many pixels below its
        // layout position.
        startDelay = delay
        duration = 300
        doOnStart { view.visibility = VISIBLE }
        doOnEnd { onEnd?.invoke() }
    }
}
