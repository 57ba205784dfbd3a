/*
 * Maps each subscription outcome to a SubscriptionData that pairs a SubscriptionState with
 * optional dialog text. Every getter builds a new object on each call. Strings come from
 * resourceProvider, which Koin's inject resolves lazily on first access, so Koin must be started
 * before calling any getter that builds dialog text.
 */
package com.cytelix.runspace.subscription.data

import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.subscription.domain.SubscriptionState
import com.cytelix.runspace.subscription.domain.entities.DialogData
import com.cytelix.runspace.subscription.domain.entities.SubscriptionData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionRepository : KoinComponent {

    private val resourceProvider: ResourceProvider by inject()

    /**
     * The only getter that also sets a dialog title; the other getters that build a dialog set
     * just a message and a positive button.
     */
    fun getSuccessSubscriptionData(): SubscriptionData {
        return SubscriptionData(
            state = SubscriptionState.SUCCESS,
            dialogData = DialogData(
                title = resourceProvider.getString(R.string.alert_purchase_successful_title),
                message = resourceProvider.getString(R.string.alert_purchase_successful_massage),
                positiveMessage = resourceProvider.getString(R.string.ok)
            )
        )
    }

    /**
     * The two request getters return null dialogData and never touch resourceProvider, so callers
     * must handle the missing dialog.
     */
    fun getRequestSubscriptionData(): SubscriptionData {
        return SubscriptionData(
            state = SubscriptionState.REQUEST_SUBSCRIPTION,
            dialogData = null
        )
    }

    fun getRequestCheckValidPurchaseSubscriptionData(): SubscriptionData {
        return SubscriptionData(
            state = SubscriptionState.REQUEST_CHECK_VALID_PURCHASE,
            dialogData = null
        )
    }

    fun getFailedSynchronizingSubscriptionData(): SubscriptionData {
        return SubscriptionData(
            state = SubscriptionState.FAILED,
            dialogData = DialogData(
                message = resourceProvider.getString(R.string.alert_subscription_synchronizing_failed),
                positiveMessage = resourceProvider.getString(R.string.ok)
            )
        )
    }

    /**
     * Uses the same message as getNoActiveSubscriptionData but reports INACTIVE instead of FAILED,
     * so callers can only tell the two apart by state.
     */
    fun getInactiveSubscriptionData(): SubscriptionData {
        return SubscriptionData(
            state = SubscriptionState.INACTIVE,
            dialogData = DialogData(
                message = resourceProvider.getString(R.string.alert_no_active_subscription),
                positiveMessage = resourceProvider.getString(R.string.ok)
            )
        )
    }

    /**
     * Reports SUCCESS like getSuccessSubscriptionData, but carries only a message and no title.
     */
    fun getSubscriptionSynchronizationSuccessfullyData(): SubscriptionData {
        return SubscriptionData(
            state = SubscriptionState.SUCCESS,
            dialogData = DialogData(
                message = resourceProvider.getString(R.string.alert_subscription_synchronization_successfully),
                positiveMessage = resourceProvider.getString(R.string.ok)
            )
        )
    }

    fun getNoActiveSubscriptionData(): SubscriptionData {
        return SubscriptionData(
            state = SubscriptionState.FAILED,
            dialogData = DialogData(
                message = resourceProvider.getString(R.string.alert_no_active_subscription),
                positiveMessage = resourceProvider.getString(R.string.ok)
            )
        )
    }

    /**
     * getFailedSynchronizingSubscriptionData and getNoActiveSubscriptionData also return FAILED,
     * so these three differ only in their message.
     */
    fun getFailedSubscriptionData(): SubscriptionData {
        return SubscriptionData(
            state = SubscriptionState.FAILED,
            dialogData = DialogData(
                message = resourceProvider.getString(R.string.alert_subscription_failed),
                positiveMessage = resourceProvider.getString(R.string.ok)
            )
        )
    }
}
