package com.cytelix.subscription.core

/**
 * Enum class representing different types of offers in the billing system.
 */
enum class OfferType {

    /**
     * Represents an offer that recurs indefinitely.
     */
    INFINITE_RECURRING,

    /**
     * Represents an offer that recurs for a finite number of billing cycles.
     */
    FINITE_RECURRING
}
