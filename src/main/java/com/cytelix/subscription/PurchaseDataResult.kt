/*
 * Pairs a success flag with the list of purchases returned.
 */
package com.cytelix.subscription

import com.cytelix.subscription.core.PurchaseData

data class PurchaseDataResult(
    val isSuccessful: Boolean,
    val purchases: List<PurchaseData>
)
