/*
 * Builds a vertically paged promotional screen and wires its buttons. onCreateView inflates the
 * binding, and onViewCreated starts a pulsing animation on the next button. It then hands six page
 * views and the activity's fragment container height to the pager scroll view, and attaches click
 * listeners to the pages. The pager reports whether the last page is showing, and the last-page
 * listener hides or restores the next button. Subscription buttons start purchases through the
 * inherited view model, guarded by the injected user settings and shown with a progress bar. Every
 * other page button opens a store listing through IntentNavigator.
 */
package com.cytelix.runspace.fitnessplans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseSubscriptionFragment
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.FragmentFitnessPlansBinding
import com.cytelix.runspace.fitnessplans.entities.PageItemView
import com.cytelix.runspace.fitnessplans.interactors.SubscriptionClickListener
import com.cytelix.runspace.fitnessplans.pages.ChallengePageView
import com.cytelix.runspace.fitnessplans.pages.RunningAppsPageView
import com.cytelix.runspace.fitnessplans.pages.RunspacePageView
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.billing.getCurrentAnnualSku
import com.cytelix.runspace.subscription.billing.getCurrentThreeMonthsSku
import org.koin.android.ext.android.inject
import timber.log.Timber

class FitnessPlansFragment : BaseSubscriptionFragment() {

    /**
     * Assigned only in onCreateView; every other member reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: FragmentFitnessPlansBinding

    private val userSettings: UserSettings by inject()
    /**
     * Set to true just before either subscription button requests a purchase; nothing in this
     * class sets it back to false.
     */
    private var isPurchaseStarted: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = FragmentFitnessPlansBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation starts here, before the pager exists; the last-page listener later clears
        // it or restarts it.
        startFadeInFadeOuAnimation(binding.btnNext)
        setupScrollView()

        // One listener instance is shared by the intro subscription page and the challenge page,
        // so purchases from either page take the same path.
        val subscriptionActionClickListener = getSubscriptionActionClickListener()
        binding.pageIntroSubscription.actionClickListener = subscriptionActionClickListener
        binding.pageRunningApps.actionClickListener = getPageRunningAppsActionClickListener()
        binding.pageRunspace.actionClickListener = getPageRunspaceActionClickListener()
        binding.pageChallenge.actionClickListener = getPageChallengeActionClickListener()
        binding.pageChallenge.subscriptionClickListener = subscriptionActionClickListener
    }

    /**
     * Marks the intro subscription page as successful and hides the subscription groups on both
     * pages that received the subscription listener, so no purchase controls stay visible.
     */
    override fun updateUi() {
        binding.pageIntroSubscription.subscriptionStateListener.onSubscriptionSuccessful()
        binding.pageIntroSubscription.hideGroupSubscription()
        binding.pageChallenge.hideSubscriptionGroups()
    }

    override fun hideProgressBar() {
        binding.progressBar.gone()
    }

    override fun showProgressBar() {
        binding.progressBar.visible()
    }

    private fun setupScrollView() {
        // The cast throws if the fragment is hosted by any activity other than MainActivity. The
        // container height is passed to initiate together with the page list.
        val fragmentContainerHeight = (activity as MainActivity).fragmentContainerHeight
        binding.scrollView.initiate(getPages(), fragmentContainerHeight)
        binding.scrollView.lastPageListener = getLastPageListener()
    }

    private fun getLastPageListener(): PagerScrollView.LastPageListener {
        return object : PagerScrollView.LastPageListener {
            override fun onLastPageReceived(lastPage: Boolean) {
                // When the last page is reached, the animation is cleared before the button is
                // hidden so it does not keep running on a gone view.
                if (lastPage) {
                    binding.run {
                        btnNext.clearAnimation()
                        btnNext.gone()
                    }
                } else {
                    // The visibility check means repeated "not last page" callbacks restart the
                    // pulse only once, after the button was actually hidden.
                    if (binding.btnNext.visibility == View.GONE) {
                        binding.btnNext.visible()
                        startFadeInFadeOuAnimation(binding.btnNext)
                    }
                }
            }
        }
    }

    /**
     * List order is the page order: intro first, challenge sixth. The boolean is true only for the
     * first two pages.
     */
    fun getPages(): List<PageItemView> {
        val pages = mutableListOf<PageItemView>()
        pages.add(PageItemView(Page.ONE, binding.pageIntro, true))
        pages.add(PageItemView(Page.TWO, binding.pageIntroSubscription, true))
        pages.add(PageItemView(Page.THREE, binding.pageMusic, false))
        pages.add(PageItemView(Page.FOUR, binding.pageRunningApps, false))
        pages.add(PageItemView(Page.FIVE, binding.pageRunspace, false))
        pages.add(PageItemView(Page.SIX, binding.pageChallenge, false))
        return pages
    }

    private fun startFadeInFadeOuAnimation(view: View) {
        // Loads a fresh Animation on each call, so a restarted button pulses from the beginning of
        // the animation.
        val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out)
        view.startAnimation(animation)
    }

    fun getSubscriptionActionClickListener(): SubscriptionClickListener {
        return object : SubscriptionClickListener {
            override fun onPrivacyPolicyClicked() {
                val urlPolicy = "https://www.appmaker.example/privacy-policy"
                IntentNavigator.openLink(activity, urlPolicy)
            }

            override fun onTermsOfServiceClicked() {
                val urlPolicy = "https://www.appmaker.example/terms-of-service"
                IntentNavigator.openLink(activity, urlPolicy)
            }

            override fun on12MonthsSubscriptionClicked(position: Int) {
                // If a subscription is already active, the tap is ignored. Otherwise the progress
                // bar shows while the view model starts the purchase with the tapped position and
                // the annual SKU.
                if (userSettings.isSubscriptionActivated) return
                isPurchaseStarted = true
                showProgressBar()
                viewModel.startSubscription(
                    position,
                    getCurrentAnnualSku()
                )
            }

            override fun onThreeMonthsSubscriptionClicked(position: Int) {
                // Same flow as the 12-month button, but with the three-month SKU.
                if (userSettings.isSubscriptionActivated) return
                isPurchaseStarted = true
                showProgressBar()
                viewModel.startSubscription(
                    position,
                    getCurrentThreeMonthsSku()
                )
            }

            override fun onRestorePurchasesClicked() {
                Timber.i("Restore purchases")
                // Logs the tap, then delegates to the inherited onRestorePurchases with false.
                onRestorePurchases(false)
            }
        }
    }

    /**
     * Each callback maps one button to one fixed store listing URL and opens it through
     * openAppInPlayStore.
     */
    fun getPageRunningAppsActionClickListener(): RunningAppsPageView.ActionClickListener {
        return object : RunningAppsPageView.ActionClickListener {
            override fun onC25kClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.c25k"
                openAppInPlayStore(url)
            }

            override fun onC10kClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.c10kforpink"
                openAppInPlayStore(url)
            }

            override fun onC13kClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.c13_1forpink2"
                openAppInPlayStore(url)
            }

            override fun onC26kClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.c26_2forpink"
                openAppInPlayStore(url)
            }
        }
    }

    fun getPageRunspaceActionClickListener(): RunspacePageView.ActionClickListener {
        return object : RunspacePageView.ActionClickListener {
            override fun onRunspaceClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.cytelix.runspace"
                openAppInPlayStore(url)
            }
        }
    }

    fun getPageChallengeActionClickListener(): ChallengePageView.ActionClickListener {
        return object : ChallengePageView.ActionClickListener {
            /**
             * Five challenge buttons, each opening its own listing; this page's subscription
             * buttons go through the separate subscriptionClickListener set in onViewCreated.
             */
            override fun on20PullupsClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.cytelix.challenge.pullups"
                openAppInPlayStore(url)
            }

            override fun on100PushupsClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.cytelix.challenge.pushups"
                openAppInPlayStore(url)
            }

            override fun on200SitupsClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.cytelix.challenge.situps"
                openAppInPlayStore(url)
            }

            override fun on200SquatsClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.cytelix.challenge.squats"
                openAppInPlayStore(url)
            }

            override fun on7MinuteClicked() {
                val url = "https://play.google.com/store/apps/details?id=com.cytelix.sevenminuteworkout"
                openAppInPlayStore(url)
            }
        }
    }

    /**
     * Forwards to IntentNavigator.openLink with the current host activity, which is null if the
     * fragment is not attached.
     */
    fun openAppInPlayStore(url: String) {
        IntentNavigator.openLink(activity, url)
    }
}
