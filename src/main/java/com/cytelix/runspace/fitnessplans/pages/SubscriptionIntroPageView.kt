/*
 * Drives an animated intro page for subscription offers. onCreate inflates the layout, starts a
 * slow horizontal drift of the background scroll view and hides almost every element.
 * startAnimation then runs the stages in order: the cup zooms in, and its end makes the three
 * texts fade in one after another. When the texts finish, a page that already has a subscription
 * just releases scrolling. Otherwise the offer background fades in, the three-month and annual
 * items pump in, and the footer links are shown. hasScrollControl is the flag these stages clear
 * when they finish, isScrollAvailable reports it, and item and link clicks are forwarded to
 * actionClickListener.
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
import android.widget.TextView
import androidx.core.animation.addListener
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.PageViewIntroSubscriptionBinding
import com.cytelix.runspace.fitnessplans.SubscriptionPageView
import com.cytelix.runspace.fitnessplans.interactors.SubscriptionClickListener
import com.cytelix.subscription.promotions.SubsConfigData

class SubscriptionIntroPageView(context: Context, attributeSet: AttributeSet) :
    SubscriptionPageView(context, attributeSet) {

    /**
     * Receives clicks on the offer items and footer links; every call on it is null-safe, so
     * clicks made while it is unset are dropped.
     */
    var actionClickListener: SubscriptionClickListener? = null

    /**
     * Starts true and is set false only at the end of the subscription stage or its subscribed
     * shortcut, so scrolling is refused while the intro chain is running.
     */
    private var hasScrollControl = true

    /**
     * Assigned in onCreate; the methods that may run earlier check isInitialized first, and the
     * others assume onCreate has already run.
     */
    private lateinit var binding: PageViewIntroSubscriptionBinding

    /**
     * Uses binding directly, so onCreate must have run; the cup has to be made visible here
     * because setupInitialVisibility hid it.
     */
    override fun startAnimation() {
        binding.ivCup.run {
            visible()
            startZoomInAnimation(
                endAction = { startTextAnimation() }
            )
        }
    }

    /**
     * A call that comes before onCreate is ignored; onCreate then swaps in the subscribed texts
     * itself when hasSubscription is true.
     */
    override fun onSubscriptionDetected() {
        if (::binding.isInitialized) {
            setupTextViews()
            startTextAnimation()
        }
    }

    /**
     * Inverted flag, so scrolling is reported as available only after the animation chain has
     * cleared hasScrollControl.
     */
    override fun isScrollAvailable() = !hasScrollControl

    /**
     * The click forwards the position of this same data object, so re-binding with new data also
     * changes what a click reports.
     */
    override fun setupThreeMonthsItem(data: SubsConfigData) {
        binding.layoutThreeMonthsSubscription.run {
            setItem(this, data)
            root.setOnClickListener {
                actionClickListener?.onThreeMonthsSubscriptionClicked(data.position)
            }
        }
    }

    override fun setupAnnualItem(data: SubsConfigData) {
        binding.layout12MonthsSubscription.run {
            setItem(this, data)
            root.setOnClickListener {
                actionClickListener?.on12MonthsSubscriptionClicked(data.position)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Inflates straight into this view, which is why the binding fields can be used at once
        // afterwards.
        binding = PageViewIntroSubscriptionBinding
            .inflate(LayoutInflater.from(context), this, true)

        startTranslateBackgroundAnimation()
        // Returning true consumes every touch, so the user cannot scroll the background away from
        // the animated offset.
        binding.scrollViewBackground.setOnTouchListener { v, event -> true }
        initClickListeners()
        // The subscribed texts are set after everything has been hidden, so they are in place
        // before any fade-in.
        setupInitialVisibility()

        if (hasSubscription()) {
            setupTextViews()
        }
    }

    fun hideGroupSubscription() {
        // Does nothing before onCreate.
        if (!::binding.isInitialized) return

        binding.groupSubscription.gone()
    }

    private fun setupTextViews() {
        updateText(
            binding.firstText,
            context.getString(R.string.page_second_first_text_subscribed)
        )
        updateText(
            binding.secondText,
            context.getString(R.string.page_second_second_text_subscribed)
        )
        updateText(
            binding.thirdText,
            context.getString(R.string.page_second_third_text_subscribed)
        )
    }

    /**
     * Each replaced text is hidden again; its fade-in animator makes it visible when that
     * animation starts.
     */
    private fun updateText(updateText: TextView, text: String) {
        updateText.run {
            gone()
            setText(text)
        }
    }

    private fun initClickListeners() {
        binding.tvPrivacyPolicy.setOnClickListener {
            actionClickListener?.onPrivacyPolicyClicked()
        }
        binding.tvTermsOfServices.setOnClickListener {
            actionClickListener?.onTermsOfServiceClicked()
        }
        binding.tvRestorePurchases.setOnClickListener {
            actionClickListener?.onRestorePurchasesClicked()
        }
    }

    private fun setupInitialVisibility() {
        binding.run {
            ivCup.gone()

            firstText.gone()
            secondText.gone()
            thirdText.gone()

            viewSubscriptionBackground.gone()

            layoutThreeMonthsSubscription.root.gone()
            layout12MonthsSubscription.root.gone()

            tvPrivacyPolicy.gone()
            tvRestorePurchases.gone()
            tvTermsOfServices.gone()
            dividerRestorePurchasePrivacyPolicy.gone()
            dividerPrivacyPolicyTermsOfService.gone()

            tvFooter.invisible()
        }
    }

    /**
     * Plays the fades for the first, second and third texts back to back, then hands over to the
     * subscription stage; a cancelled set does not move on.
     */
    private fun startTextAnimation() {
        AnimatorSet().apply {
            playSequentially(getTextAnimators())
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { /* Not used */
                }

                override fun onAnimationEnd(animation: Animator) = startSubscriptionAnimation()

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit

            })
        }.start()
    }

    private fun startSubscriptionAnimation() {
        // With a subscription there are no offers to show, so only the scroll lock is released and
        // the footer links stay hidden.
        if (hasSubscription()) {
            hasScrollControl = false
            return
        }

        AnimatorSet().apply {
            playTogether(getSubscriptionAnimators())
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    showBottomActions(binding)
                    hasScrollControl = false
                }

                override fun onAnimationCancel(p0: Animator) = Unit

                override fun onAnimationRepeat(p0: Animator) = Unit
            })
        }.start()
    }

    private fun getTextAnimators(): List<Animator> {
        return ArrayList<Animator>().apply {
            add(getTextFadeInAnimator(binding.firstText))
            add(getTextFadeInAnimator(binding.secondText))
            add(getTextFadeInAnimator(binding.thirdText))
        }
    }

    /**
     * Visibility is set in the start listener, so each text appears only when its own fade begins
     * and later texts stay hidden while earlier ones play.
     */
    private fun getTextFadeInAnimator(textView: TextView) =
        textView.getFadeInAnimator().apply { addListener(onStart = { textView.visible() }) }

    private fun getSubscriptionAnimators(): List<Animator> {
        val backgroundAnimator =
            binding.viewSubscriptionBackground.getFadeInAnimator(duration = 2000L)

        // once subscribed, only the background is animated in
        if (hasSubscription()) {
            return listOf(backgroundAnimator)
        }

        // All of these animators are played together, so the delays set the order: the background
        // fades over 2000 ms, the three-month item pumps in after 2500 ms and the annual item
        // after 3500 ms.
        return ArrayList<Animator>().apply {
            add(backgroundAnimator)

            if (hasThreeMonthsItem()) {
                // Switched from gone to invisible before its delayed pump-in starts.
                binding.layoutThreeMonthsSubscription.root.invisible()
                addAll(
                    binding.layoutThreeMonthsSubscription.root.getPumpInAnimators(
                        delayScaleIn = 2500L
                    )
                )
            }

            if (hasAnnualItem()) {
                binding.layout12MonthsSubscription.root.invisible()
                addAll(
                    binding.layout12MonthsSubscription.root.getPumpInAnimators(
                        delayScaleIn = 3500L
                    )
                )
            }
        }
    }

    private fun startTranslateBackgroundAnimation() {
        // For a width of 1080 px, startOffset is 756 and endOffset is 108, so scrollX moves
        // linearly from 1836 to 1188 over 9 s.
        val width = binding.scrollViewBackground.resources.displayMetrics.widthPixels
        val startOffset = 70 * width / 100
        val endOffset = 10 * width / 100
        ObjectAnimator.ofInt(
            binding.scrollViewBackground,
            "scrollX",
            width + startOffset,
            width + endOffset
        ).apply {
            interpolator = LinearInterpolator()
            duration = 9000L
            start()
        }
    }

    /**
     * Runs only at the end of the subscription animation, so the links and footer appear after the
     * offers.
     */
    private fun showBottomActions(binding: PageViewIntroSubscriptionBinding) {
        applyVisibility(
            View.VISIBLE,
            binding.dividerRestorePurchasePrivacyPolicy,
            binding.dividerPrivacyPolicyTermsOfService,
            binding.tvTermsOfServices,
            binding.tvRestorePurchases,
            binding.tvPrivacyPolicy,
            binding.tvFooter,
        )
    }
}
