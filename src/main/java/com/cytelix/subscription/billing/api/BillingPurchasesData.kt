package com.cytelix.subscription.billing.api

import com.cytelix.subscription.core.PurchaseData

/**
 * Data class representing billing purchases data.
 *
 * @param hasPurchases Boolean indicating whether the data has any purchases.
 * @param purchases Set of PurchaseData representing the purchases.
 */
data class BillingPurchasesData(
    val hasPurchases: Boolean = false,
    val purchases: Set<PurchaseData> = setOf(),
)
