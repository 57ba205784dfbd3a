/*
 * Holds a promotion's optional description and image; the dialog loads promoImage.
 */
package com.cytelix.subscription.promotions

data class PromotionData(
    val promoDescription: String?,
    val promoImage: String?,
)
