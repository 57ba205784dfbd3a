/*
 * Turns the activity-scoped login state into callbacks for subclasses. Once the view exists, it
 * observes user readiness and subscription changes. On each resume it signals a subscription again
 * if the achievement client already reports one. Login and promo requests are forwarded to the
 * host activity or the client.
 */
package com.cytelix.achievements.presentation.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.presentation.AchievementsActivity
import com.cytelix.achievements.presentation.login.LoginViewModel
import timber.log.Timber

abstract class BaseUserFragment : BaseLifecycleLoggerFragment() {

    /**
     * Scoped to the hosting activity, so every fragment in it shares one login state.
     */
    protected val loginViewModel: LoginViewModel by activityViewModels()

    abstract fun onUserReady()

    abstract fun onUserNotReady()

    abstract fun subscriptionSynchronized()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callbacks stop once the fragment's view is destroyed.
        loginViewModel.userReady.observe(viewLifecycleOwner) {
            if (it) {
                Timber.i("User is ready.")
                onUserReady()
            } else {
                onUserNotReady()
            }
        }
        loginViewModel.subscription.observe(viewLifecycleOwner) {
            subscriptionSynchronized()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Achievements.achievementClient.hasSubscription()) {
            subscriptionSynchronized()
        }
    }

    /**
     * This does nothing when the host is not an AchievementsActivity.
     */
    fun onLoginRequested() {
        (activity as? AchievementsActivity)?.onLoginRequested()
    }

    fun showPromoScreen() {
        Achievements.achievementClient.showPromoScreen(activity, AchievementsActivity.SUBSCRIPTION_REQUEST_CODE)
    }

}
