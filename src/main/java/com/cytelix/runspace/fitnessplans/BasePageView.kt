/*
 * A ConstraintLayout base for pages that reacts to create, enter and leave callbacks, plays a
 * subclass-defined animation at most once, and loads drawable resources into ImageViews through a
 * Glide request manager created during construction. onEnter calls loadImages only while
 * imagesLoaded is false. Only the base loadImages and clearImages change that flag, so an override
 * that skips super leaves it unchanged. Subclasses get visibility helpers and builders for fade,
 * zoom and pump animators to compose in startAnimation.
 */
package com.cytelix.runspace.fitnessplans

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cytelix.runspace.fitnessplans.interactors.Animatable
import com.cytelix.runspace.fitnessplans.interactors.ImageLoader
import com.cytelix.runspace.fitnessplans.interactors.PageLifecycle
import com.cytelix.runspace.fitnessplans.interactors.ScrollListener
import com.cytelix.runspace.fitnessplans.interactors.Scrollable
import timber.log.Timber

abstract class BasePageView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet),
    Scrollable, Animatable, PageLifecycle, ImageLoader {

    /**
     * Set by the first playAnimation call and never reset in this class, so startAnimation runs at
     * most once per instance unless a subclass clears this flag.
     */
    protected var animationTriggered = false

    var scrollListener: ScrollListener? = null

    var created = false
    /**
     * True after loadImages and false after clearImages. For example, enter, leave and enter again
     * loads images only once unless clearImages runs in between.
     */
    var imagesLoaded = false

    /**
     * Assigned in init. Every use is guarded by isImageLoaderInitialized, so reads never throw
     * even if construction did not get that far.
     */
    private lateinit var imageLoaderRequestManager: RequestManager

    init {
        initImageLoaderRequestManager()
    }

    override fun isScrollAvailable(): Boolean = true

    /**
     * Repeated calls return early, so only the first call logs and sets created.
     */
    override fun onCreate() {
        if (created) {
            return
        }

        Timber.i("On Create: $this")

        created = true
    }

    override fun onEnter() {
        Timber.i("On Enter page: $this")

        if (!imagesLoaded) {
            loadImages()
        }
    }

    override fun onLeave() {
        Timber.i("On Leave page: $this")
    }

    /**
     * A second call only logs and returns, so the animation cannot be replayed by calling this
     * again.
     */
    override fun playAnimation() {
        if (animationTriggered) {
            Timber.i("Animation is consumed on: $this")
            return
        }

        animationTriggered = true
        Timber.i("Start playing animation for: $this")

        startAnimation()
    }

    fun View.visible() {
        this.visibility = View.VISIBLE
    }

    fun View.gone() {
        this.visibility = View.GONE
    }

    fun View.invisible() {
        this.visibility = View.INVISIBLE
    }

    fun visible(vararg views: View) = applyVisibility(View.VISIBLE, *views)

    fun gone(vararg views: View) = applyVisibility(View.GONE, *views)

    fun invisible(vararg views: View) = applyVisibility(View.INVISIBLE, *views)

    fun applyVisibility(visibility: Int, vararg views: View) {
        views.forEach {
            it.visibility = visibility
        }
    }

    /**
     * Returns an unstarted alpha 0 to 1 animator for the caller to start or combine. The second
     * listener makes the view VISIBLE only when the fade starts, after any startDelay, so a view
     * hidden with gone() or invisible() stays hidden until then.
     */
    fun View.getFadeInAnimator(delay: Long = 0, duration: Long = 1000, onEnd: (() -> Unit)? = null): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        animator.startDelay = delay
        animator.duration = duration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                this@getFadeInAnimator.visibility = View.VISIBLE
            }
        })
        return animator
    }

    /**
     * Unlike the other builders, this starts right away and does not change visibility. With the
     * defaults, scaleX and scaleY grow linearly from 0 to 1 over 1000 ms, and endAction runs once
     * the set ends.
     */
    fun View.startZoomInAnimation(
        scaleFromX: Float = 0f,
        scaleFromY: Float = 0f,
        scaleToX: Float = 1f,
        scaleToY: Float = 1f,
        duration: Long = 1000L,
        delay: Long = 0,
        endAction: (() -> Unit)? = null
    ) {
        val animatorX = ObjectAnimator.ofFloat(this, "scaleX", scaleFromX, scaleToX)
        val animatorY = ObjectAnimator.ofFloat(this, "scaleY", scaleFromY, scaleToY)

        val set = AnimatorSet()
        set.playTogether(animatorX, animatorY)
        set.interpolator = LinearInterpolator()
        set.duration = duration
        set.startDelay = delay

        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                endAction?.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

        set.start()
    }

    // Scales the view up slightly past full size, then settles it back to normal size
    fun View.getPumpInAnimators(
        durationScaleIn: Long = 600,
        delayScaleIn: Long = durationScaleIn,
        delayScaleOut: Long = 400,
        onStart: (() -> Unit)? = null
    ): List<Animator> {
        // The animators are returned unstarted, so their delays only line up if the caller starts
        // them together, for example with AnimatorSet.playTogether. With the defaults, scale-in
        // starts at 600 ms and reaches 1.1 at 1200 ms. Scale-out starts at 600 + 400 = 1000 ms and
        // goes from 1.2 to 1 by 1500 ms.
        val animatorScaleXIn = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1.1f)
        animatorScaleXIn.startDelay = delayScaleIn
        animatorScaleXIn.duration = durationScaleIn
        animatorScaleXIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            // Only the X scale-in listener makes the view visible, so the view appears when the
            // scale-in phase starts.
            override fun onAnimationStart(animation: Animator?) {
                this@BasePageView.run {
                    this@getPumpInAnimators.visible()
                }
            }
        })
        val animatorScaleYIn = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1.1f)
        animatorScaleYIn.startDelay = delayScaleIn
        animatorScaleYIn.duration = durationScaleIn

        val animatorScaleXOut = ObjectAnimator.ofFloat(this, "scaleX", 1.2f, 1f)
        animatorScaleXOut.duration = 500
        animatorScaleXOut.startDelay = delayScaleIn + delayScaleOut
        animatorScaleXOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            // onStart fires when the scale-out phase starts, not when the whole sequence starts.
            override fun onAnimationStart(animation: Animator?) {
                onStart?.invoke()
            }
        })
        val animatorScaleYOut = ObjectAnimator.ofFloat(this, "scaleY", 1.2f, 1f)
        animatorScaleYOut.duration = 500
        animatorScaleYOut.startDelay = delayScaleIn + delayScaleOut

        return listOf(animatorScaleXIn, animatorScaleYIn, animatorScaleXOut, animatorScaleYOut)
    }

    /**
     * Reached only through playAnimation, so it runs at most once while animationTriggered stays
     * true.
     */
    abstract fun startAnimation()

    /**
     * Only records the state here, and subclasses do the actual loading. onEnter relies on this
     * flag to skip reloading.
     */
    override fun loadImages() {
        Timber.i("Load images")
        imagesLoaded = true
    }

    override fun clearImages() {
        Timber.i("Clear images")
        imagesLoaded = false
    }

    /**
     * The uri parameter is a drawable resource id, not a URI. The call silently does nothing if
     * the request manager is not set. Both branches cross-fade the image in, and centerCrop only
     * adds cropping to fill the view.
     */
    fun loadImage(
        @DrawableRes uri: Int, imageView: ImageView, centerCrop: Boolean = false
    ) {
        if (!isImageLoaderInitialized()) return

        if (centerCrop) {
            imageLoaderRequestManager.load(uri)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        } else {
            imageLoaderRequestManager.load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }

    fun clearImage(imageView: ImageView) {
        if (!isImageLoaderInitialized()) return

        // Cancels any pending Glide load for this view and releases the resource it holds.
        imageLoaderRequestManager.clear(imageView)
    }

    private fun initImageLoaderRequestManager() {
        // Glide.with on a View ties its requests to the lifecycle of the host that contains the
        // view.
        imageLoaderRequestManager = Glide.with(this@BasePageView)
    }

    /**
     * The property reference checks the lateinit field without reading it, so no
     * UninitializedPropertyAccessException is thrown.
     */
    private fun isImageLoaderInitialized() = ::imageLoaderRequestManager.isInitialized
}
