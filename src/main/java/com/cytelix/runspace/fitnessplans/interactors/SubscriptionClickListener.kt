/*
 * Receives taps from the subscription UI: two plan buttons with their position, plus legal and
 * restore actions.
 */
package com.cytelix.runspace.fitnessplans.interactors

interface SubscriptionClickListener {
    fun onThreeMonthsSubscriptionClicked(position: Int)
    fun on12MonthsSubscriptionClicked(position: Int)
    fun onPrivacyPolicyClicked()
    fun onTermsOfServiceClicked()
    fun onRestorePurchasesClicked()
}
