package com.cytelix.subscription.core

/**
 * Data class containing information about the price and currency code for a purchase.
 *
 * @param price Price of an item.
 * @param priceCurrencyCode Currency code of the price.
 */
data class PriceData(
    val price: String = "",
    val priceCurrencyCode: String = ""
)
