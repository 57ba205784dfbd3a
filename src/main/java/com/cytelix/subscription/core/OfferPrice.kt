package com.cytelix.subscription.core

/**
 * Data class combining price details and offer type for a specific offer.
 *
 * @param priceData Detailed information about the price of the offer.
 * @param offerType Type of the offer.
 */
data class OfferPrice(
    val priceData: PriceData,
    val offerType: OfferType
)
