/*
 * Runs a subscription page for workout challenges. onCreate inflates the layout, wires the taps,
 * hides the animated views, sizes the five challenge tiles and loads their images. startAnimation
 * then slides the app screenshot and fades in the tiles, plus a see-more button for users without
 * a subscription. Tapping see-more, or scrolling once that button has started to fade in, hides it
 * and runs a second animation that reveals the plan items and then the footer links. Every method
 * except hideSubscriptionGroups reads binding, so onCreate must run first.
 */
package com.cytelix.runspace.fitnessplans.pages

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.PageViewChallengeBinding
import com.cytelix.runspace.fitnessplans.SubscriptionPageView
import com.cytelix.runspace.fitnessplans.interactors.SubscriptionClickListener
import com.cytelix.subscription.promotions.SubsConfigData

class ChallengePageView(context: Context, attributeSet: AttributeSet) : SubscriptionPageView(context, attributeSet) {

    /**
     * All five tiles get this value and textAnimationStartDelay in their fade-in, so they appear
     * in step while the screenshot slides.
     */
    private val textAnimationDuration = 3500L
    private val textAnimationStartDelay = 500L

    private lateinit var binding: PageViewChallengeBinding
    /**
     * Becomes true only when the see-more fade-in starts. isSeeMoreAvailable also checks that the
     * button is visible, so a scroll before the button appears, or after it was tapped, does
     * nothing.
     */
    private var seeMoreAvailable = false

    var subscriptionClickListener: SubscriptionClickListener? = null
    var actionClickListener: ActionClickListener? = null

    interface ActionClickListener {
        fun on100PushupsClicked()
        fun on20PullupsClicked()
        fun on200SitupsClicked()
        fun on200SquatsClicked()
        fun on7MinuteClicked()
    }

    override fun onCreate() {
        super.onCreate()
        // attachToRoot is true, so the inflated layout becomes a child of this view. It must come
        // first because every later step reads binding.
        this.binding = PageViewChallengeBinding.inflate(LayoutInflater.from(context), this, true)
        initClickListeners()
        setupInitialVisibility()
        setupButtonsSize()
        loadImages()
    }

    /**
     * All animators start at once. Any staggering comes only from the start delays set on each
     * one.
     */
    override fun startAnimation() {
        AnimatorSet().apply {
            playTogether(getAnimators())
        }.start()
    }

    override fun onScrolled() {
        // A scroll acts like tapping see-more, but only once the button has begun to fade in.
        if (isSeeMoreAvailable()) onSeeMoreClicked()
    }

    override fun loadImages() {
        super.loadImages()
        with(binding) {
            loadImage(R.drawable.page_challenge, ivAppScreens)
            loadImage(R.drawable.page_challenge_100_pushups, iv100Pushups)
            loadImage(R.drawable.page_challenge_20_pullups, iv20Pullups)
            loadImage(R.drawable.page_challenge_200_situps, iv200Situps)
            loadImage(R.drawable.page_challenge_200_squats, iv200Squats)
            loadImage(R.drawable.page_challenge_7_minutes, iv7Minutes)
        }
    }

    override fun clearImages() {
        super.clearImages()
        with(binding) {
            clearImage(ivAppScreens)
            clearImage(iv100Pushups)
            clearImage(iv20Pullups)
            clearImage(iv200Situps)
            clearImage(iv200Squats)
            clearImage(iv7Minutes)
        }
    }

    fun hideSubscriptionGroups() {
        // May be called before the page has been created
        if (!this::binding.isInitialized) return
        with(binding) {
            // Leaves btnSeeMore alone, so a later see-more tap can still start the subscription
            // animation.
            gone(groupBottomActions)
            gone(viewSubscriptionBackground)
            gone(subscriptionItemsLayout)
        }
    }

    private fun initClickListeners() {
        with(binding) {
            iv100Pushups.setOnClickListener { actionClickListener?.on100PushupsClicked() }
            iv20Pullups.setOnClickListener { actionClickListener?.on20PullupsClicked() }
            iv200Situps.setOnClickListener { actionClickListener?.on200SitupsClicked() }
            iv200Squats.setOnClickListener { actionClickListener?.on200SquatsClicked() }
            iv7Minutes.setOnClickListener { actionClickListener?.on7MinuteClicked() }
            btnSeeMore.setOnClickListener { onSeeMoreClicked() }
            tvPrivacyPolicy.setOnClickListener { subscriptionClickListener?.onPrivacyPolicyClicked() }
            tvTermsOfServices.setOnClickListener { subscriptionClickListener?.onTermsOfServiceClicked() }
            tvRestorePurchases.setOnClickListener { subscriptionClickListener?.onRestorePurchasesClicked() }
        }
    }

    /**
     * Reading binding here throws if onCreate has not run yet.
     */
    private fun isSeeMoreAvailable() = seeMoreAvailable && binding.btnSeeMore.isVisible

    private fun setupInitialVisibility() {
        with(binding) {
            applyVisibilityToImages(View.GONE)
            // Hides the plan items and footer links so the subscription animation can reveal them
            // later. For subscribed users btnSeeMore stays gone because getAnimators never fades
            // it in.
            applyVisibility(
                View.GONE,
                viewSubscriptionBackground,
                layoutThreeMonthsSubscription.root,
                layout12MonthsSubscription.root,
                groupBottomActions,
                btnSeeMore
            )
            invisible(tvFooter)
        }
    }

    private fun setupButtonsSize() {
        // Tiles are square, sized from the view's current height. For example, a height of 1000 px
        // gives 110 px tiles, and a height of 0 gives 0.
        val size = (height * 0.11).toInt()
        with(binding) {
            iv100Pushups.setupSize(size)
            iv20Pullups.setupSize(size)
            iv200Situps.setupSize(size)
            iv200Squats.setupSize(size)
            iv7Minutes.setupSize(size)
        }
    }

    /**
     * Writes into the existing layoutParams in place, so the view must already have params, as
     * inflated child views do.
     */
    private fun View.setupSize(size: Int) {
        layoutParams.width = size
        layoutParams.height = size
    }

    private fun onSeeMoreClicked() {
        // Hiding the button makes isSeeMoreAvailable false, so the reveal runs at most once per
        // button appearance.
        binding.btnSeeMore.isVisible = false
        startSubscriptionAnimation()
    }

    override fun setupThreeMonthsItem(data: SubsConfigData) {
        with(binding.layoutThreeMonthsSubscription) {
            setItem(this, data)
            // The data.position value is captured now and sent with every later tap on this item.
            root.setOnClickListener { subscriptionClickListener?.onThreeMonthsSubscriptionClicked(data.position) }
        }
    }

    override fun setupAnnualItem(data: SubsConfigData) {
        with(binding.layout12MonthsSubscription) {
            setItem(this, data)
            root.setOnClickListener { subscriptionClickListener?.on12MonthsSubscriptionClicked(data.position) }
        }
    }

    /**
     * The footer links appear only after the whole set ends, that is, after the longest animator
     * finishes.
     */
    private fun startSubscriptionAnimation() {
        AnimatorSet().apply {
            playTogether(getSubscriptionAnimators())
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) = Unit
                override fun onAnimationRepeat(animation: Animator?) = Unit
                override fun onAnimationCancel(animation: Animator?) = Unit
                override fun onAnimationEnd(animation: Animator?) {
                    binding.showBottomActions()
                }
            })
        }.start()

    }

    private fun getSubscriptionAnimators(): List<Animator> {
        val result = mutableListOf<Animator>()
        with(binding) {
            // The background fade is always included, whichever branch follows.
            val backgroundAnimator = viewSubscriptionBackground.getFadeInAnimator(duration = 2000L)
            result.add(backgroundAnimator)
            // Subscribed users skip the plan items: the links are shown at once and only the
            // background fade is returned.
            if (hasSubscription()) {
                showBottomActions()
                return listOf(backgroundAnimator)
            }
            if (hasThreeMonthsItem()) {
                // Each item is made invisible before its pump-in animators are built. The
                // three-month item uses a 2500 ms scale-in and the annual one 3500 ms, so the
                // annual item settles last.
                invisible(layoutThreeMonthsSubscription.root)
                result.addAll(layoutThreeMonthsSubscription.root.getPumpInAnimators(durationScaleIn = 2500L))
            }
            if (hasAnnualItem()) {
                invisible(layout12MonthsSubscription.root)
                result.addAll(layout12MonthsSubscription.root.getPumpInAnimators(durationScaleIn = 3500L))
            }
        }
        return result
    }

    /**
     * Called both from the end listener and directly for subscribed users.
     */
    private fun PageViewChallengeBinding.showBottomActions() {
        visible(dividerRestorePurchasePrivacyPolicy)
        visible(dividerPrivacyPolicyTermsOfService)
        visible(tvTermsOfServices)
        visible(tvRestorePurchases)
        visible(tvPrivacyPolicy)
        visible(tvFooter)
    }

    /**
     * Builds the first set: the screenshot slide, the see-more fade for users without a
     * subscription, and the five tile fades.
     */
    private fun getAnimators(): MutableList<Animator> {
        val result = mutableListOf<Animator>()
        with(binding) {
            result.add(getTranslateXAnimation(ivAppScreens))
            if (!hasSubscription()) {
                result.add(btnSeeMore.getFadeInAnimator(1600L).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {
                            // The flag is set at the start rather than the end, so a scroll can
                            // trigger the reveal while the button is still fading in.
                            seeMoreAvailable = true
                        }
                        override fun onAnimationRepeat(animation: Animator?) = Unit
                        override fun onAnimationCancel(animation: Animator?) = Unit
                        override fun onAnimationEnd(animation: Animator?) = Unit
                    })
                })
            }
            result.add(iv100Pushups.getFadeInAnimator(textAnimationStartDelay, textAnimationDuration))
            result.add(iv200Situps.getFadeInAnimator(textAnimationStartDelay, textAnimationDuration))
            result.add(iv7Minutes.getFadeInAnimator(textAnimationStartDelay, textAnimationDuration))
            result.add(iv200Squats.getFadeInAnimator(textAnimationStartDelay, textAnimationDuration))
            result.add(iv20Pullups.getFadeInAnimator(textAnimationStartDelay, textAnimationDuration))
        }
        return result
    }

    /**
     * Slides the target left by 70% of this view's width. For example, a width of 1080 px moves it
     * to -756 px. The move is linear over 2000 ms.
     */
    private fun getTranslateXAnimation(target: View, onAnimationEnd: (() -> Unit)? = null): ObjectAnimator =
        ObjectAnimator.ofFloat(target, "translationX", (-width * 0.7f))
            .apply {
                interpolator = LinearInterpolator()
                duration = 2000L
                // The target starts GONE from setupInitialVisibility, so it must be made visible
                // here or the slide would not be seen.
                doOnStart { target.visibility = View.VISIBLE }
                doOnEnd { onAnimationEnd?.invoke() }
            }

    /**
     * Covers the screenshot and all five tiles, the same views that getAnimators later brings in.
     */
    private fun PageViewChallengeBinding.applyVisibilityToImages(visibility: Int) {
        applyVisibility(visibility, ivAppScreens)
        applyVisibility(visibility, iv100Pushups)
        applyVisibility(visibility, iv200Situps)
        applyVisibility(visibility, iv7Minutes)
        applyVisibility(visibility, iv200Squats)
        applyVisibility(visibility, iv20Pullups)
    }

}
