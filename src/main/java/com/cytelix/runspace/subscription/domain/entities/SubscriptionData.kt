/*
 * Pairs a subscription state with its optional dialog text.
 */
package com.cytelix.runspace.subscription.domain.entities

import com.cytelix.runspace.subscription.domain.SubscriptionState

data class SubscriptionData(
    val state: SubscriptionState,
    val dialogData: DialogData?
)
