/*
 * Names a product to buy, with offer tags defaulting to empty.
 */
package com.cytelix.subscription

data class SubscriptionItem(
    val productId: String,
    val offerTags: List<String> = emptyList()
)
