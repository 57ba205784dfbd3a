/*
 * Combines the common, subscription and in-app billing contracts into one interface.
 */
package com.cytelix.subscription.billing

interface Billing : BillingCommon, BillingSubscription, BillingInApp
