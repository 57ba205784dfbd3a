/*
 * Bundles a user's expiry flag, expiry time and optional promotion products.
 */
package com.cytelix.subscription.promotions

data class ExpiredUserPromotion(val isExpired: Boolean, val expiredAt: Long, val promotionProducts: List<SubsConfigData>?)
