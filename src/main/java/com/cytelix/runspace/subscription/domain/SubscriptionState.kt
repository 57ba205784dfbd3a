package com.cytelix.runspace.subscription.domain

/**
 * Enum used for controlling state fo premium subscription
 */
enum class SubscriptionState {
    SUCCESS,

    INACTIVE,

    FAILED,

    /**
     * Emitted whenever no activation flag is stored, whether or not a user is logged in.
     */
    REQUEST_SUBSCRIPTION,

    /**
     * Emitted once Google login completes successfully.
     */
    REQUEST_CHECK_VALID_PURCHASE
}
